// Stand-in for Play Core in-app review (com.google.android.play:core): the token requestReviewFlow hands out.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
    ReviewInfo() {
    }
}
