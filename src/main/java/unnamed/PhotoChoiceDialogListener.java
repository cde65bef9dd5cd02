/*
 * Branches on the chosen dialog item. Index 0 starts a camera capture aimed at the settings
 * fragment's photo path; every other index calls the fragment's gallery picker.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dornemex.chenzao.fragment.AlarmSettingFragment;

import java.io.File;

/**
 * The photo choice: 0 takes a camera photo into the settings' photo path (request 2), 1 picks
 * one from the gallery.
 */
public class PhotoChoiceDialogListener implements DialogInterface.OnClickListener {

	private AlarmSettingFragment fragment;

	public PhotoChoiceDialogListener(AlarmSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera save the image to that file, so request 2's result is
			// read from the path rather than from the returned data.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(AlarmSettingFragment.getPhotoPath(fragment))));
			fragment.startActivityForResult(intent, 2);
		} else {
			fragment.doPickPhotoFromGallery();
		}
	}
}
