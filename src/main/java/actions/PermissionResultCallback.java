package actions;

import app.directory.ui.QuestionDialogFragment;

public final class PermissionResultCallback implements QuestionDialogFragment.AnswerListener {
    public final j.i.a.a_2 callback;
    
    public PermissionResultCallback(j.i.a.a_2 callback) {
        this.callback = callback;
    }
    
    @Override 
    public void onResult(boolean result) {
        // Only a positive answer runs the callback; a negative one does nothing.
        if (result) {
            callback.a();
        }
    }
}
