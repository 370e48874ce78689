package files;

import java.io.File;
import java.util.ArrayList;

/**
 * The PDF files found in the download folder, shared by the home screen, the list of all PDFs and
 * the reader of downloaded books (which opens them by position).
 */
public final class TextFormatter {

    public static ArrayList<File> pdfFiles = new ArrayList<>();

    private TextFormatter() {
    }
}
