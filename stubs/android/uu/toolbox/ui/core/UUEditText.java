// Stand-in for uu.toolbox.ui.core.UUEditText (UU Toolbox, not found in Maven Central): a plain
// EditText, inflated from the phone editor's layout.
package uu.toolbox.ui.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class UUEditText extends EditText {
    public UUEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
