// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow): told which slide was tapped.
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    void onItemSelected(int position);
}
