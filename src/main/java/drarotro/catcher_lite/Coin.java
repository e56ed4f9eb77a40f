package drarotro.catcher_lite;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements Parcelable interface to save state in a bundle.
 * 
 */
public class Coin implements Parcelable {
	// bitmap for coin
	public Bitmap bitmap;

	// x-position of coin
	public float posX;

	// y-position of coin
	public float posY;

	// the speed of the object
	public float speed;

	// coin kind
	public int kind;

	// coin value
	public int value;

	// Parcelable implementation

	public Coin() {

	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. The bitmap is not
	 * parcelled, so a rebuilt coin has no bitmap until one is assigned.
	 */
	Coin(Parcel in) {
		posX = in.readFloat();
		posY = in.readFloat();
		speed = in.readFloat();
		kind = in.readInt();
		value = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(posX);
		dest.writeFloat(posY);
		dest.writeFloat(speed);
		dest.writeInt(kind);
		dest.writeInt(value);
	}

	/**
	 * Used by the framework to rebuild coins from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new CoinCreator();

}
