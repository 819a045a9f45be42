/*
 * Hosts the crop step: it inflates activity_choose and, in one fragment transaction, adds a
 * CropFragment to container_second, which then drives the camera, gallery and crop flow.
 */
package com.braverio.animal.activity.skinFace;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.braverio.animal.R;
import com.braverio.animal.activity.skinFace.app.CropFragment;

public class ChooseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container_second, CropFragment.class, null)
				.commit();
	}


}
