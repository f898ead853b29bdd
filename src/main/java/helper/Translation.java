/*
 * Immutable pair of texts. The constructor and fields are package-private, so only code in helper
 * can build or read one.
 */
package helper;

/**
 * One stored translation: the text typed in and its translation.
 */
public class Translation {

    final String inputText;
    final String outputText;

    Translation(String inputText, String outputText) {
        this.inputText = inputText;
        this.outputText = outputText;
    }
}
