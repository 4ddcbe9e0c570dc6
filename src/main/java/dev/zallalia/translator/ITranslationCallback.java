/*
 * Carries translation outcomes back across Binder as a one-way interface. A caller holding a Proxy
 * writes the interface token and arguments into a Parcel and sends them with FLAG_ONEWAY. The
 * receiving Stub checks the token and dispatches each transaction code to onTranslationResult or
 * onTranslationError. A TranslationError travels through the _Parcel helpers, which put a presence
 * int before it so that a null value survives the trip. Both sides must agree on DESCRIPTOR and on
 * the numbering of the transaction codes.
 */
package dev.zallalia.translator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ITranslationCallback extends IInterface {
  /** Default implementation for ITranslationCallback. */
  public static class Default implements ITranslationCallback {
    @Override
    public void onTranslationResult(String result) throws RemoteException {}

    @Override
    public void onTranslationError(TranslationError error) throws RemoteException {}

    @Override
    public IBinder asBinder() {
      return null;
    }
  }

  /** Local-side IPC implementation stub class. */
  public abstract static class Stub extends Binder implements ITranslationCallback {
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION, so reordering them breaks compatibility with
     * peers that use the current numbering.
     */
    static final int TRANSACTION_onTranslationResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_onTranslationError = (IBinder.FIRST_CALL_TRANSACTION + 1);

    /**
     * Construct the stub and attach it to the interface.
     */
    public Stub() {
      // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface return it
      // directly when caller and callee share a process.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an ITranslationCallback interface,
     * generating a proxy if needed.
     */
    public static ITranslationCallback asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      // A non-null match means obj lives in this process, so calls skip parceling; otherwise a
      // Proxy wraps the remote binder.
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof ITranslationCallback))) {
        return (ITranslationCallback) iin;
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Rejects data whose leading token, written by writeInterfaceToken in the Proxy, differs
      // from DESCRIPTOR.
      if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
      }
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      // Codes other than the two known ones are left to Binder's own handling before any argument
      // is read.
      switch (code) {
        case TRANSACTION_onTranslationResult:
        case TRANSACTION_onTranslationError:
          break;
        default:
          return super.onTransact(code, data, reply, flags);
      }
      switch (code) {
        case TRANSACTION_onTranslationResult:
          onTranslationResult(data.readString());
          return true;
        case TRANSACTION_onTranslationError:
          // No reply is written because the Proxy sends both calls one-way with a null reply
          // Parcel.
          onTranslationError(_Parcel.readTypedObject(data, TranslationError.CREATOR));
          return true;
      }
      throw new IllegalArgumentException("Unexpected transaction code: " + code);
    }

    private static class Proxy implements ITranslationCallback {
      private IBinder mRemote;

      Proxy(IBinder remote) {
        mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void onTranslationResult(String result) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeString(result);
          // FLAG_ONEWAY makes transact return without waiting for the receiver, so a slow or
          // throwing handler is not seen here.
          mRemote.transact(Stub.TRANSACTION_onTranslationResult, data, null, FLAG_ONEWAY);
        }
        finally {
          // Recycling in finally returns the pooled Parcel even when transact throws.
          data.recycle();
        }
      }

      @Override
      public void onTranslationError(TranslationError error) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          _Parcel.writeTypedObject(data, error, 0);
          mRemote.transact(Stub.TRANSACTION_onTranslationError, data, null, FLAG_ONEWAY);
        }
        finally {
          data.recycle();
        }
      }
    }
  }

  public static class _Parcel {
    private static  <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      // A leading 1 marks a present object and 0 marks null, matching writeTypedObject below;
      // writing null emits just the int 0, and reading that back returns null without calling the
      // creator.
      if (parcel.readInt() != 0) {
        return c.createFromParcel(parcel);
      } else {
        return null;
      }
    }private static  <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
      if (value != null) {
        parcel.writeInt(1);
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        parcel.writeInt(0);
      }
    }
  }

  public static final java.lang.String DESCRIPTOR = "dev.zallalia.translator.ITranslationCallback";

  void onTranslationResult(String result) throws RemoteException;

  void onTranslationError(TranslationError error) throws RemoteException;
}
