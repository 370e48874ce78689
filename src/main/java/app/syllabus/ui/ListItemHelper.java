package app.syllabus.ui;

import java.util.List;

import model.SubjectItem;

/**
 * Ayudador para agregar elementos de asignaturas a un {@link List}.
 */
public final class ListItemHelper {

    /**
     * Agrega un nuevo {@code SubjectItem} con el icono y nombre del tema
     * proporcionados a una {@link List}.
     *
     * @param icon  ID de recurso del icono de visualización
     * @param theme nombre del tema/asignatura
     * @param list  la {@link List} destino a la que se agrega
     */
    public static void addItem(int icon, String theme, List list) {
        // Appends through the List interface; an unmodifiable list throws
        // UnsupportedOperationException, and the raw type skips element checks.
        list.add(new SubjectItem(icon, theme));
    }
}
