package dev.zallalia.translator;

import android.os.Parcel;
import android.os.Parcelable;

public class TranslationError implements Parcelable {
  /** One of the {@link ErrorType} constants. */
  public byte type = 0;

  /** The language concerned, or null. */
  public String language;

  public String message;

  public static final Parcelable.Creator<TranslationError> CREATOR = new Parcelable.Creator<TranslationError>() {
    @Override
    public TranslationError createFromParcel(Parcel source) {
      TranslationError error = new TranslationError();
      error.readFromParcel(source);
      return error;
    }

    @Override
    public TranslationError[] newArray(int size) {
      return new TranslationError[size];
    }
  };

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The fields are preceded by their total size, so a reader with fewer fields can skip the rest.
    int startPos = parcel.dataPosition();
    parcel.writeInt(0);
    parcel.writeByte(type);
    parcel.writeString(language);
    parcel.writeString(message);
    int endPos = parcel.dataPosition();
    parcel.setDataPosition(startPos);
    parcel.writeInt(endPos - startPos);
    parcel.setDataPosition(endPos);
  }

  public final void readFromParcel(Parcel parcel) {
    int startPos = parcel.dataPosition();
    int size = parcel.readInt();
    try {
      // Fields that the writer did not send keep their defaults.
      if (parcel.dataPosition() - startPos >= size) return;
      type = parcel.readByte();
      if (parcel.dataPosition() - startPos >= size) return;
      language = parcel.readString();
      if (parcel.dataPosition() - startPos >= size) return;
      message = parcel.readString();
    } finally {
      // Skips fields that a newer writer added.
      parcel.setDataPosition(startPos + size);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
