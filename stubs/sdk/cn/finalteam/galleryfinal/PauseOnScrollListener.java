/*
 * Stand-in for GalleryFinal (cn.finalteam:galleryfinal, the fork the app used), which no
 * registry serves: only the type of CoreConfig.Builder.setPauseOnScrollListener, to which
 * the app passes null.
 */
package cn.finalteam.galleryfinal;

public abstract class PauseOnScrollListener {
}
