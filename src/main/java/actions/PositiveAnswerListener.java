/*
 * Adapts a question dialog's yes/no answer to a Kotlin no-argument function, so a caller hands
 * over just the action to run when the user agrees.
 */
package actions;

import app.directory.ui.QuestionDialogFragment;

import kotlin.jvm.functions.Function0;

public final class PositiveAnswerListener implements QuestionDialogFragment.AnswerListener {
    public final Function0 callback;
    
    public PositiveAnswerListener(Function0 callback) {
        this.callback = callback;
    }
    
    @Override 
    public void onResult(boolean result) {
        // Only a positive answer runs the callback; a negative one does nothing.
        if (result) {
            callback.invoke();
        }
    }
}
