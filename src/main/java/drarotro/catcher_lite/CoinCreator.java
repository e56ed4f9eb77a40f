/*
 * Parcelable creator that rebuilds a Coin through its Parcel constructor and allocates Coin arrays
 * of the requested size.
 */
package drarotro.catcher_lite;

import android.os.Parcel;
import android.os.Parcelable;

final class CoinCreator implements Parcelable.Creator
{
	@Override
	public final Coin createFromParcel(Parcel parcel)
	{
		return new Coin(parcel);
	}

	@Override
	public final Coin[] newArray(int size)
	{
		return new Coin[size];
	}
}
