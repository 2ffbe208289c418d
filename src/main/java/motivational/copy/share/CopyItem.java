/*
 * One motivational copy: a background image and its text. toString() names the entry's cached
 * share image, so it stays the same for an entry from one launch to the next.
 */
package motivational.copy.share;

public class CopyItem {
    public final int imageRes;
    public final String text;

    public CopyItem(int imageRes, String text) {
        this.imageRes = imageRes;
        this.text = text;
    }

    @Override
    public String toString() {
        return String.valueOf(imageRes);
    }
}
