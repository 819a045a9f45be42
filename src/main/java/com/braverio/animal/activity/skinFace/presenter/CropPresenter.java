/*
 * Turns the camera and crop results into calls on the view passed to bind, which is the only state
 * held. Both handlers check that view first, so a result that arrives after unbind is dropped.
 */
package com.braverio.animal.activity.skinFace.presenter;

import com.braverio.animal.activity.skinFace.domain.CropContract;
import com.canhub.cropper.CropImageView;

/**
 * Routes the camera and crop results to the bound view; nothing is called while unbound.
 */
public class CropPresenter implements CropContract.Presenter {

    private CropContract.View view;

    @Override
    public void bind(CropContract.View view) {
        this.view = view;
    }

    @Override
    public void unbind() {
        view = null;
    }

    @Override
    public void onTakePictureResult(boolean result) {
        if (view == null) {
            return;
        }
        if (result) {
            view.launchCamera();
        } else {
            view.showErrorMessage("The picture was not taken");
        }
    }

    @Override
    public void onCropImageResult(CropImageView.CropResult result) {
        if (view == null) {
            return;
        }
        // A successful crop hands the view its content URI as a string, and a failed one shows the
        // error's message.
        if (result.isSuccessful()) {
            view.handleCropImageResult(result.getUriContent().toString());
        } else {
            view.showErrorMessage(result.getError().getMessage());
        }
    }
}
