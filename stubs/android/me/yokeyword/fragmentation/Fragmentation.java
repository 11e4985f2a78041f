// Stands in for Fragmentation's global setup (me.yokeyword.fragmentation.Fragmentation): the builder
// that AndroidApplication installs. SupportActivity reads the exception handler from it.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {
    /**
     * Stack view mode: a floating bubble that lists the fragment stack in debug mode. This stand-in
     * writes the stack to the log instead, whatever the mode.
     */
    public static final int BUBBLE = 2;

    private static volatile Fragmentation sInstance;

    private final boolean mDebug;
    private final ExceptionHandler mHandler;

    private Fragmentation(FragmentationBuilder builder) {
        mDebug = builder.debug;
        mHandler = builder.handler;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    static Fragmentation getDefault() {
        if (sInstance == null) {
            sInstance = new FragmentationBuilder().install();
        }
        return sInstance;
    }

    boolean isDebug() {
        return mDebug;
    }

    ExceptionHandler getHandler() {
        return mHandler;
    }

    public static class FragmentationBuilder {
        private boolean debug;
        private ExceptionHandler handler;

        public FragmentationBuilder stackViewMode(int mode) {
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            sInstance = new Fragmentation(this);
            return sInstance;
        }
    }
}
