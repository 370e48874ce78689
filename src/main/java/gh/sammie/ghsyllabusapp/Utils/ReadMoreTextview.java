package gh.sammie.ghsyllabusapp.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView for long post texts: it shows the first lines, ending in "…", and opens up to the
 * whole text when tapped; the next tap closes it again.
 */
public class ReadMoreTextview extends TextView {

    private static final int COLLAPSED_LINES = 4;

    public boolean expanded = false;

    public ReadMoreTextview(Context context) {
        this(context, null);
    }

    public ReadMoreTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
            }
        });
    }
}
