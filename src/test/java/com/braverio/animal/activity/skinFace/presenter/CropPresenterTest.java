/*
 * Checks that CropPresenter sends a refused picture and a failed crop to the bound view's
 * showErrorMessage, and that nothing reaches the view after unbind. A hand-written
 * CropContract.View records each callback as a string in calls, so the test can assert the order
 * and the count of calls.
 */
package com.braverio.animal.activity.skinFace.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.braverio.animal.AppTestSupport;
import com.braverio.animal.activity.skinFace.domain.CropContract;
import com.canhub.cropper.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CropPresenterTest {

    /**
     * Entries arrive in call order, each prefixed with its callback kind ("camera", "error ",
     * "crop ").
     */
    private final List<String> calls = new ArrayList<>();
    private final CropContract.View view = new CropContract.View() {
        @Override
        public void launchCamera() {
            calls.add("camera");
        }

        @Override
        public void showErrorMessage(String message) {
            calls.add("error " + message);
        }

        @Override
        public void handleCropImageResult(String cropImageUrl) {
            calls.add("crop " + cropImageUrl);
        }
    };

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
    }

    @Test
    public void failuresGoToErrorMessageAndNothingReachesAnUnboundView() {
        CropPresenter presenter = new CropPresenter();
        // A crop result that carries an exception with the message "no face"; the assertions below
        // depend on that message reaching the view.
        CropImage.ActivityResult failed = new CropImage.ActivityResult(null, null,
                new Exception("no face"), new float[0], new Rect(), 0, new Rect(), 1);
        presenter.bind(view);
        presenter.onTakePictureResult(false);
        presenter.onCropImageResult(failed);
        // The refused picture's error text isn't pinned, so only its prefix is checked; the crop
        // failure passes its exception message through unchanged.
        assertEquals(2, calls.size());
        assertEquals("error no face", calls.get(1));
        assertTrue(calls.get(0).startsWith("error "));

        // After unbind the count stays at two, so none of the three later results, including a
        // taken picture, reaches the old view.
        presenter.unbind();
        presenter.onTakePictureResult(true);
        presenter.onTakePictureResult(false);
        presenter.onCropImageResult(failed);
        assertEquals(2, calls.size());
    }
}
