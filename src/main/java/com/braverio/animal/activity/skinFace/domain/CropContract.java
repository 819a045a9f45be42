/*
 * Contract between a view and a presenter for taking a photo and cropping it. The view is bound to
 * the presenter with bind and released with unbind. The presenter receives the camera result and
 * the crop result, and answers through handleCropImageResult or showErrorMessage.
 */
package com.braverio.animal.activity.skinFace.domain;

import com.canhub.cropper.CropImageView;

public interface CropContract {
    interface View {
        void launchCamera();

        void showErrorMessage(String message);

        void handleCropImageResult(String cropImageUrl);
    }

    interface Presenter {
        void bind(View view);

        void unbind();

        void onTakePictureResult(boolean result);

        void onCropImageResult(CropImageView.CropResult result);
    }
}
