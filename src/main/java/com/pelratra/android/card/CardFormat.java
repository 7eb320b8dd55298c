/*
 * Groups card digits with spaces at fixed positions for each layout, and counts the spaces that
 * fall in an edited range.
 */
package com.pelratra.android.card;

/**
 * Formatters for credit card numbers.
 */
public enum CardFormat {

    FOUR_FOUR_FOUR_FOUR(new int[]{4, 8, 12}),
    FOUR_SIX_FIVE(new int[]{4, 10}),
    FOUR_SIX_FOUR(new int[]{4, 10});

    private final int[] separatorIndices;

    CardFormat(int[] separatorIndices) {
        this.separatorIndices = separatorIndices;
    }

    /**
     * Adds a space before each listed input index, so FOUR_FOUR_FOUR_FOUR turns "4111111111111111"
     * into "4111 1111 1111 1111". The pointer stops at the last index, which can match only once.
     */
    public String formatCreditCardNumber(String input) {
        StringBuilder sb = new StringBuilder();
        int separatorIndicesIdx = 0;

        for (int i = 0; i < input.length(); i++) {
            if (i == separatorIndices[separatorIndicesIdx]) {
                sb.append(" ");
                if (separatorIndicesIdx < separatorIndices.length - 1) {
                    separatorIndicesIdx++;
                }

            }
            sb.append(input.charAt(i));

        }

        return sb.toString();
    }

    public int calculateFormattingCursorOffset(int start, int end) {
        int offset = 0;

        for (int i = 0; i < separatorIndices.length; i++) {
            // Adding i turns an input index into its position in formatted text, because i spaces
            // precede it. For FOUR_FOUR_FOUR_FOUR that gives 4, 9 and 14, so start 0 and end 10
            // give 2.
            int idx = i + separatorIndices[i];
            if (start <= idx && idx < end) {
                offset++;
            }
        }

        return offset;
    }
}
