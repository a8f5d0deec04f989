package app.photo.editor.gridtrick;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
