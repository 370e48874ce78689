package app.syllabus.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.SpacingItemDecoration;

/**
 * Ayudador estático para añadir espaciado entre las tarjetas de un RecyclerView.
 */
public final class CardSpacingHelper {

    /**
     * Aplica {@link SpacingItemDecoration} a un {@link RecyclerView} con el
     * espaciado proporcionado.
     *
     * @param spacing   tamaño del espaciado a aplicar
     * @param recyclerView el RecyclerView al que aplicar el espaciado
     */
    public static void addSpacing(int spacing, RecyclerView recyclerView) {
        // Each call builds a separate SpacingItemDecoration, and spacing is passed through
        // unchecked, so zero or negative values reach it unchanged.
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));
    }
}
