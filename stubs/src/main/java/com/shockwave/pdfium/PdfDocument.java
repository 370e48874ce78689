// Stand-in for pdfium-android (com.github.barteksc:pdfium-android): the document information and outline types that PDFView hands the app; the plain stand-in leaves both empty.
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;

/**
 * Meta and Bookmark always give null, zero, false or empty here, where the real ones carry what
 * the document holds.
 */
public class PdfDocument {

    public static class Meta {
        public String getTitle() {
            return null;
        }

        public String getAuthor() {
            return null;
        }

        public String getSubject() {
            return null;
        }

        public String getKeywords() {
            return null;
        }

        public String getCreator() {
            return null;
        }

        public String getProducer() {
            return null;
        }

        public String getCreationDate() {
            return null;
        }

        public String getModDate() {
            return null;
        }
    }

    public static class Bookmark {
        public List<Bookmark> getChildren() {
            return new ArrayList<>();
        }

        public boolean hasChildren() {
            return false;
        }

        public String getTitle() {
            return null;
        }

        public long getPageIdx() {
            return 0;
        }
    }
}
