package app.standard;

/** What StandardViewModel keeps for its screen (`new StandardHolder()`); no caller reads anything from it. */
public final class StandardHolder {
}
