/*
 * Stand-in for GalleryFinal (cn.finalteam:galleryfinal, the fork the app used), which no
 * registry serves: the per-call options (selection size, rotate, crop) and their builder.
 */
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The setters only store values, and the constructor copies each one, including a fresh copy of
 * the selected list, so Builder calls made after build do not change a built config. GalleryFinal
 * reads just mutiSelectMaxSize (default 1) and cropSquare, the two fields visible to the package.
 */
public class FunctionConfig {
    final int mutiSelectMaxSize;
    private final boolean enableRotate;
    private final boolean rotateReplaceSource;
    private final boolean enableCamera;
    private final List<PhotoInfo> selected;
    private final boolean hidenCropPreview;
    private final boolean forceCrop;
    private final boolean forceCropEdit;
    final boolean cropSquare;

    private FunctionConfig(Builder builder) {
        mutiSelectMaxSize = builder.mutiSelectMaxSize;
        enableRotate = builder.enableRotate;
        rotateReplaceSource = builder.rotateReplaceSource;
        enableCamera = builder.enableCamera;
        selected = new ArrayList<>(builder.selected);
        hidenCropPreview = builder.hidenCropPreview;
        forceCrop = builder.forceCrop;
        forceCropEdit = builder.forceCropEdit;
        cropSquare = builder.cropSquare;
    }

    public static class Builder {
        private int mutiSelectMaxSize = 1;
        private boolean enableRotate;
        private boolean rotateReplaceSource;
        private boolean enableCamera;
        private final List<PhotoInfo> selected = new ArrayList<>();
        private boolean hidenCropPreview;
        private boolean forceCrop;
        private boolean forceCropEdit;
        private boolean cropSquare;

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setEnableRotate(boolean enableRotate) {
            this.enableRotate = enableRotate;
            return this;
        }

        public Builder setRotateReplaceSource(boolean rotateReplaceSource) {
            this.rotateReplaceSource = rotateReplaceSource;
            return this;
        }

        public Builder setEnableCamera(boolean enableCamera) {
            this.enableCamera = enableCamera;
            return this;
        }

        public Builder setSelected(Collection<PhotoInfo> selected) {
            this.selected.clear();
            if (selected != null) {
                this.selected.addAll(selected);
            }
            return this;
        }

        public Builder setHidenCropPreview(boolean hidenCropPreview) {
            this.hidenCropPreview = hidenCropPreview;
            return this;
        }

        public Builder setForceCrop(boolean forceCrop) {
            this.forceCrop = forceCrop;
            return this;
        }

        public Builder setForceCropEdit(boolean forceCropEdit) {
            this.forceCropEdit = forceCropEdit;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            this.cropSquare = cropSquare;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
