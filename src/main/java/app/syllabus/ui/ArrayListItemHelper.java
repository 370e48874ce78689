package app.syllabus.ui;

import java.util.ArrayList;

import model.SubjectItem;

/**
 * Ayudador para agregar elementos de asignaturas a un {@link ArrayList}.
 */
public final class ArrayListItemHelper {

    /**
     * Agrega un nuevo {@code SubjectItem} con el icono y nombre del tema
     * proporcionados a una {@link ArrayList}.
     *
     * @param icon  ID de recurso del icono de visualización
     * @param theme nombre del tema/asignatura
     * @param list  la {@link ArrayList} destino a la que se agrega
     */
    public static void addItem(int icon, String theme, java.util.List list) {
        // Appends at the end; with the raw List type, the compiler does not check that the
        // list holds SubjectItem.
        list.add(new SubjectItem(icon, theme));
    }
}
