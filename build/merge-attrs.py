#!/usr/bin/env python3
"""One merged resource set can define an attr once. For a library res folder (argv[1]) that defines attrs which the
other res folders (argv[2:]) define too, each such definition is left to theirs: inside a declare-styleable it becomes
a plain reference (<attr name="x" />), outside one it is dropped. Edits the library's copy in place."""
import glob, re, sys
lib, others = sys.argv[1], [d for d in sys.argv[2:] if d.rstrip('/') != sys.argv[1].rstrip('/')]
defined = re.compile(r'<attr\s+(?:format="[^"]*"\s+)?name="([^"]+)"(?:\s+format="[^"]*")?\s*(?:/>|>\s*(?:<!--.*?-->\s*)*<(?:enum|flag)\b)', re.S)
names = set()
for d in others:
    for f in glob.glob(d + '/values*/*.xml'):
        for m in defined.finditer(open(f, errors='replace').read()):
            if 'format=' in m.group(0) or '<enum' in m.group(0) or '<flag' in m.group(0):
                names.add(m.group(1))
def plain(m):
    return '<attr name="%s" />' % m.group(1) if m.group(1) in names else m.group(0)
for f in glob.glob(lib + '/values*/*.xml'):
    s = open(f, errors='replace').read()
    s = re.sub(r'<attr\s+name="([^"]+)"\s*(?:format="[^"]*")?\s*>.*?</attr>', plain, s, flags=re.S)
    s = re.sub(r'<attr\s+name="([^"]+)"\s*format="[^"]*"\s*/>', plain, s)
    out, depth = [], 0
    for part in re.split(r'(<declare-styleable\b[^>]*>|</declare-styleable>)', s):
        if part.startswith('<declare-styleable'):
            depth += 1
        elif part.startswith('</declare-styleable'):
            depth -= 1
        elif depth == 0:
            part = re.sub(r'\s*<attr name="([^"]+)" />', lambda m: '' if m.group(1) in names else m.group(0), part)
        out.append(part)
    open(f, 'w').write(''.join(out))
