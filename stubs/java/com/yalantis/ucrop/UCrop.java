// Stand-in for uCrop's UCrop: the request code, result code and extra keys of a crop.
package com.yalantis.ucrop;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_INPUT_URI = "ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "ucrop.OutputUri";
    public static final String EXTRA_ERROR = "ucrop.Error";
    public static final String EXTRA_ASPECT_RATIO_X = "ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "ucrop.AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "ucrop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "ucrop.MaxSizeY";
}
