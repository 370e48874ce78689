// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow): how a slide's image is fitted.
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    CENTER_CROP,
    CENTER_INSIDE,
    FIT
}
