package cardview;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * How a CardView draws its background: a installs it, i sets the shared corner painter, and the
 * rest get or set the radius (h/f), elevation (g/j), max elevation (m/l) and colour (e/n), give
 * the minimum width and height (b/c) and follow the padding settings (d/k).
 */
public interface CardViewImpl {
    void a(CardViewDelegate card, Context context, ColorStateList backgroundColor, float radius,
           float elevation, float maxElevation);

    float b(CardViewDelegate card);

    float c(CardViewDelegate card);

    void d(CardViewDelegate card);

    ColorStateList e(CardViewDelegate card);

    void f(CardViewDelegate card, float radius);

    float g(CardViewDelegate card);

    float h(CardViewDelegate card);

    void i();

    void j(CardViewDelegate card, float elevation);

    void k(CardViewDelegate card);

    void l(CardViewDelegate card, float maxElevation);

    float m(CardViewDelegate card);

    void n(CardViewDelegate card, ColorStateList color);
}
