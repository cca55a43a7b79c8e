/*
 * Sends one log event per call. logEvent builds a LogEvent with the app's package name and default
 * fields, attaches a LogPayload with the message and type 2, and hands the built event to a new
 * LoggingClient made from the stored context and looper.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;

public final class EventLogger {
  public final Looper looper;
  public final Context context;

  public EventLogger(Context context, Looper looper) {
    this.context = context;
    this.looper = looper;
  }

  public final void logEvent(String eventMessage){
    ProtoBuilder eventBuilder = LogEvent.newBuilder();
    String packagename = context.getPackageName();
    if(eventBuilder.isBuilt){eventBuilder.copyOnWrite();eventBuilder.isBuilt= false;}
    LogEvent.setPackageName((LogEvent)eventBuilder.instance, packagename);
    if(eventBuilder.isBuilt){eventBuilder.copyOnWrite();eventBuilder.isBuilt= false;}
    LogEvent.setDefaults((LogEvent)eventBuilder.instance);
    ProtoBuilder payloadBuilder = LogPayload.newBuilder();
    if(payloadBuilder.isBuilt){payloadBuilder.copyOnWrite();payloadBuilder.isBuilt = false;}
    LogPayload.setMessage((LogPayload)payloadBuilder.instance, eventMessage);
    if(payloadBuilder.isBuilt){payloadBuilder.copyOnWrite();payloadBuilder.isBuilt= false;}
    LogPayload.setType((LogPayload)payloadBuilder.instance, 2);
    if(eventBuilder.isBuilt){eventBuilder.copyOnWrite();eventBuilder.isBuilt=false;}
    LogEvent.setPayload((LogEvent)eventBuilder.instance, (LogPayload)payloadBuilder.build());

    LoggingClient client = new LoggingClient(context, looper, (LogEvent)eventBuilder.build());
    // The client connects at most once: connected is checked and set inside the same locked block,
    // so a second attempt returns without connecting.
    synchronized (client.lock) {
      if (client.connected) {
        return;
      }
      client.connected = true;
      client.connection.connect();
    }
  }
}
