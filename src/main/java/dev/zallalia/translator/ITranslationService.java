/*
 * Defines a two-way Binder call that submits text, from and to strings together with a callback
 * for the outcome. The Proxy writes text, from, to and the callback binder in that order and
 * blocks on a reply. The Stub reads them back in the same order, turns the binder into an
 * ITranslationCallback, invokes translate, and writes a no-exception status. translate returns
 * nothing, so any result or error can only come back through the callback.
 */
package dev.zallalia.translator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranslationService extends IInterface {
  /** Default implementation for ITranslationService. */
  public static class Default implements ITranslationService {
    @Override
    public void translate(String text, String from, String to, ITranslationCallback callback) throws RemoteException {}

    @Override
    public IBinder asBinder() {
      return null;
    }
  }

  /** Local-side IPC implementation stub class. */
  public abstract static class Stub extends Binder implements ITranslationService {
    static final int TRANSACTION_translate = (IBinder.FIRST_CALL_TRANSACTION + 0);

    /**
     * Construct the stub and attach it to the interface.
     */
    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an ITranslationService interface,
     * generating a proxy if needed.
     */
    public static ITranslationService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof ITranslationService))) {
        return (ITranslationService) iin;
      }
      return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
        data.enforceInterface(DESCRIPTOR);
      }
      if (code == INTERFACE_TRANSACTION) {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      switch (code) {
        case TRANSACTION_translate:
          break;
        default:
          return super.onTransact(code, data, reply, flags);
      }
      switch (code) {
        case TRANSACTION_translate:
          // Arguments are read in the order the Proxy wrote them; asInterface gives the local
          // callback object when both sides share a process, a Proxy otherwise, or null if no
          // binder was sent.
          translate(data.readString(), data.readString(), data.readString(), ITranslationCallback.Stub.asInterface(data.readStrongBinder()));
          // Writing the no-exception status lets the Proxy's readException return normally; it is
          // reached only if translate returns without throwing.
          reply.writeNoException();
          return true;
      }
      throw new IllegalArgumentException("Unexpected transaction code: " + code);
    }

    private static class Proxy implements ITranslationService {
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
      public void translate(String text, String from, String to, ITranslationCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(text);
          _data.writeString(from);
          _data.writeString(to);
          _data.writeStrongInterface(callback);
          // Flags 0 makes this a blocking call, so the thread waits until the Stub has run
          // translate and replied.
          mRemote.transact(Stub.TRANSACTION_translate, _data, _reply, 0);
          // Rethrows an exception that the remote side reported in the reply, or returns if the
          // reply holds the no-exception status.
          _reply.readException();
        }
        finally {
          // Both Parcels go back to the pool even if transact or readException throws.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }

  public static final java.lang.String DESCRIPTOR = "dev.zallalia.translator.ITranslationService";

  void translate(String text, String from, String to, ITranslationCallback callback) throws RemoteException;
}
