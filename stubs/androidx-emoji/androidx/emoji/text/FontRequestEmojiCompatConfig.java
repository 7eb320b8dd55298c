/*
 * Stand-in for FontRequestEmojiCompatConfig of androidx.emoji, which no registry serves here; not the real one.
 * It holds the context and font request; the stand-in EmojiCompat never uses them to download a font.
 */
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
    private final Context context;
    private final FontRequest request;

    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }
}
