/*
 * Stand-in for EmojiCompat of androidx.emoji, which no registry serves here; not the real one. init() keeps the
 * configuration and the singleton; no emoji font is fetched or loaded, and text is never processed.
 */
package androidx.emoji.text;

public class EmojiCompat {
    private static volatile EmojiCompat instance;
    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    /** Installs the singleton once; later calls return the first instance, as in the library. */
    public static EmojiCompat init(Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat(config);
                }
            }
        }
        return instance;
    }

    public abstract static class Config {
        protected Config() {
        }
    }
}
