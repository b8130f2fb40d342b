/*
 * Confirm button of the delete-recording dialog. It removes the recording's database rows and its
 * audio file, hides the keyboard and announces the change. It then pops two back stack entries.
 */
package unnamed;

import android.content.DialogInterface;

import co.taltevio.juridischloket.fragment.ChangeNameFragment;
import co.taltevio.juridischloket.helpers.EventBusHelper;
import co.taltevio.juridischloket.helpers.JLHelper;
import co.taltevio.juridischloket.models.AudioRecording;

import com.activeandroid.query.Delete;

import de.greenrobot.event.EventBus;

class DeleteRecordingConfirmListener implements  DialogInterface.OnClickListener {

    final DeleteRecordingListener owner;

    DeleteRecordingConfirmListener(DeleteRecordingListener listener) {
        this.owner = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Every AudioRecording row whose name equals this recording's name is deleted, so
        // same-named recordings are removed together.
        new Delete().from(AudioRecording.class).where("name = ? ", new Object[]{ChangeNameFragment.getRecording(this.owner.fragment).getName()}).execute();
        // The file is located by the generated name, not by the display name used for the row
        // delete.
        JLHelper.deleteAudioFileByName(this.owner.fragment.getActivity(), ChangeNameFragment.getRecording(this.owner.fragment).getGeneratedName());
        JLHelper.hideKeyboard(this.owner.fragment.getActivity());
        EventBus.getDefault().post(new EventBusHelper.DataChangedEvent());
        // The two pops leave the current screen and the one beneath it.
        this.owner.fragment.getActivity().getSupportFragmentManager().popBackStack();
        this.owner.fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
