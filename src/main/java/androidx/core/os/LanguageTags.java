package androidx.core.os;

final class LanguageTags {
    /** Read, and not otherwise used, before each tag is parsed. */
    static final int LEVEL = 0;
}
