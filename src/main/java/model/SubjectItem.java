package model;

/**
 * One card of a subject or menu grid: its icon and its label.
 */
public class SubjectItem {

    private final int icon;
    private final String text;

    public SubjectItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
