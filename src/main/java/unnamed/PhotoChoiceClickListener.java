/*
 * Reacts to the dialog's item index. Index 0 builds a camera capture intent whose output is the
 * fragment's temporary path; any other index defers to the fragment's gallery picker.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dornemex.chenzao.fragment.MyCenterFragment;

import java.io.File;

/**
 * The avatar source choice: item 0 takes a photo with the camera into the fragment's temporary
 * photo file (request 2), item 1 picks one from the gallery.
 */
public class PhotoChoiceClickListener implements DialogInterface.OnClickListener {

	private MyCenterFragment fragment;

	public PhotoChoiceClickListener(MyCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes the full image to that file, so the result
			// handling for request 2 reads the file rather than the returned intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(MyCenterFragment.getTempPhotoPath(fragment))));
			fragment.startActivityForResult(intent, 2);
		} else {
			fragment.doPickPhotoFromGallery();
		}
	}
}
