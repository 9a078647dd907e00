/*
 * Shows a question dialog with two buttons. The question text and the button labels come from the
 * arguments Bundle that QuestionDialogFactory.newInstance fills. onCreateView reads that Bundle
 * and wires the negative button to answer false and the positive button to answer true.
 * notifyAndDismiss then passes the answer to the AnswerListener before closing the dialog.
 * Cancelling the dialog also reports false.
 */
package app.directory.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import java.util.HashMap;

import app.ids.ResourceIds;
import app.log.Logger;
import org.prilenex.heartnow.R;

public final class QuestionDialogFragment extends DialogFragment {

  public HashMap viewCache;
  public AnswerListener listener;

  /**
   * Returns quietly when no listener is set. Any Exception from the listener is logged and
   * swallowed, so the dismiss in notifyAndDismiss still runs.
   */
  public final void notifyListener(boolean answer)
  {
    AnswerListener current = this.listener;
    if (current == null) {return;}
    AnswerListener handler = current;
    try
    {
      handler.onResult(answer);
    }
    catch (Exception e)
    {
      Logger.log(QuestionDialogFragment.class, "safeInvokeListener", e);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    HashMap cache = this.viewCache;
    if (cache == null) {return;}
    cache.clear();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Without arguments, question stays null and both ids stay -1, so the layout's own texts are
    // kept. With arguments, a missing question becomes "", so the text view is always set.
    Bundle args = getArguments();
    int positiveId = -1;
    int negativeId = -1;
    String question = null;
    if (args != null)
    {
      question = args.getString("question_resource_id", "");
      positiveId = args.getInt("positive_button_resource_id", -1);
      negativeId = args.getInt("negative_button_resource_id", -1);
    }
    View v = inflater.inflate(R.layout.dialog_question, container, false);
    if (question != null)
    {
      TextView questionView = (AppCompatTextView)v.findViewById(ResourceIds.question);
      questionView.setText(question);
    }
    // -1 means no label was given. The factory passes its ids through unchanged, so a caller who
    // wants the layout's label passes -1.
    if (positiveId != -1)
    {
      ((AppCompatTextView)v.findViewById(ResourceIds.positiveButton)).setText(positiveId);
    }
    if (negativeId != -1)
    {
      ((AppCompatTextView)v.findViewById(ResourceIds.negativeButton)).setText(negativeId);
    }
    ((AppCompatTextView)v.findViewById(ResourceIds.negativeButton)).setOnClickListener(new QuestionDialogFragment.ButtonClickListener(0, this));
    ((AppCompatTextView)v.findViewById(ResourceIds.positiveButton)).setOnClickListener(new QuestionDialogFragment.ButtonClickListener(1, this));
    // Both click listeners are attached whether or not arguments exist: index 0 on the negative
    // button and index 1 on the positive button.
    return v;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // setStyle only affects the dialog if it runs before the dialog is created, which is why it is
    // called in onCreate.
    super.onCreate(savedInstanceState);
    // dialog style and theme
    setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    // A cancel counts as a negative answer. No dismiss call follows, because a cancelled dialog is
    // already closing.
    notifyListener(false);
  }

  public interface AnswerListener { void onResult(boolean answer); }

  public static final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final Object fragment;

    @Override
    public final void onClick(View view)
    {
      // Index 1 answers true and index 0 falls through to the false path. Any other index reaches
      // throw null, which raises a NullPointerException. onCreateView only ever passes 0 or 1.
      switch (index)
      {
      default:
        throw null;
      case 1:
        notifyAndDismiss((QuestionDialogFragment)fragment, true);
        return;
      case 0:
        break;
      }
      notifyAndDismiss((QuestionDialogFragment)fragment, false);
    }

    public ButtonClickListener(int index, Object fragment)
    {
      this.index = index;
      this.fragment = fragment;
    }

  }

  public static final class QuestionDialogFactory
  {
    /**
     * The Bundle set as arguments is kept by the framework when the fragment is re-created, so
     * onCreateView can rebuild the view from it.
     */
    public final QuestionDialogFragment newInstance(String question, int positiveButtonId, int negativeButtonId)
    {
      QuestionDialogFragment dialogFragment = new QuestionDialogFragment();
      Bundle args = new Bundle();
      args.putString("question_resource_id", question);
      args.putInt("positive_button_resource_id", positiveButtonId);
      args.putInt("negative_button_resource_id", negativeButtonId);
      dialogFragment.setArguments(args);
      return dialogFragment;
    }

  }

  public static final void notifyAndDismiss(QuestionDialogFragment fragment, boolean answer)
  {
    fragment.notifyListener(answer);
    // closes the dialog
    fragment.dismiss();
  }

  static {
    // This assignment runs during class initialization, before any code can read FACTORY, even
    // though the field is declared further down.
    FACTORY = new QuestionDialogFactory();
  }

  public static final QuestionDialogFactory FACTORY;
}
