package unnamed;

public final class StringChecks {
    private StringChecks() {
    }

    // True when the text is non-null and not only whitespace.
    public static boolean hasText(String text) {
        // trim strips only chars up to U+0020, so a no-break space still counts as text.
        return text != null && !text.trim().isEmpty();
    }
}
