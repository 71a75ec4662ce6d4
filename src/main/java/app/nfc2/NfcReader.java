/*
 * Handles one NFC tag exchange. readMessage2 connects, reads the first NDEF record as text, maps
 * it to an equipment code through urlMappings, parses it into tagJson, and replies according to
 * the equipment type and the tag's message id. Connected equipment with message 1 gets an
 * acknowledgement; not-connected equipment gets the matching workout activity for message 1 or
 * equipment data for message 3; dumb equipment gets no write. Every write goes through
 * writeWithRetries and writeMessage, and outcomes are announced as local broadcast intents.
 * Helpers that read tagJson only work after readMessage2 has set it.
 */
package app.nfc2;

import app.exercise.ExerciseInfo;
import app.exercise.ExerciseSession;
import app.exercise.NfcUserProfile;

import android.content.Context;
import android.content.Intent;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.tech.Ndef;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.nfcmessage.NfcAckMessage;
import app.nfcmessage.NfcActivityMessage;
import app.nfcmessage.NfcEquipmentMessage;
import app.nfcmessage.NfcOutgoingMessage;

import app.nfctag.NfcTagParser;

import com.solnotor.mywellness.sdk.android.unity.nfc.service.NfcConstants;
import com.solnotor.mywellness.sdk.android.unity.nfc.service.enums.NfcEquipmentType;
import com.solnotor.mywellness.sdk.android.unity.nfc.service.exceptions.NfcEmptyTagException;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.security.InvalidKeyException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NfcReader {

  private static final String TAG = "a";
  private Context context;
  private Ndef ndef;
  private NfcUserProfile session;
  private ExerciseSession workout;
  /**
   * Parsed data of the last tag read. It is null until readMessage2 finds a mapped equipment code;
   * after that the reply helpers read the keys hk, hkv, exe, in and out from it.
   */
  private JSONObject tagJson;
  private String userCode;
  /**
   * Codes that let a disabled exercise still match in findActivityPosition, provided
   * isAllowedPartial also holds.
   */
  private ArrayList<String> allowedCodes;
  /**
   * Maps tag text to equipment codes inside NfcTagParser. Under a URL-prefixed key, it also maps
   * to the arrays of codes that findActivityPosition accepts as matches.
   */
  private JSONObject urlMappings;

  /**
   * @param context {@link Context}
   * @param ndef {@link Ndef}
   * @param session {@link NfcUserProfile}
   * @param workout {@link ExerciseSession}
   */
  public NfcReader(Context context, Ndef ndef, NfcUserProfile session, ExerciseSession workout,
                   String userCode, ArrayList<String> allowedCodes,
                   JSONObject urlMappings) {
    // Only stores references; the tag is connected later, in readMessage2.
    this.ndef = ndef;
    this.context = context;
    this.session = session;
    this.userCode = userCode;
    this.workout = workout;
    this.allowedCodes = allowedCodes;
    this.urlMappings = urlMappings;
  }

  private void writeMessage(NfcOutgoingMessage message)
          throws IOException, FormatException {

    // A disconnected tag fails as an IOException, so writeWithRetries counts it as one failed
    // attempt.
    if (!isConnected()) {
      throw new IOException();
    }
    byte[] bytes;
    try {
      bytes = message.serialize();
    } catch (Exception e) {
      // Any serialization failure becomes a FormatException, which writeWithRetries also catches
      // and retries.
      throw new FormatException("Fail to serialize the NFC message");
    }

    // The reply is written as a single-record NDEF message, which replaces the tag's current NDEF
    // content.
    NdefRecord[] records = {NfcTagParser.createRecord(bytes)};
    NdefMessage ndefMessage = new NdefMessage(records);
    ndef.writeNdefMessage(ndefMessage);
    // MESSAGE_WRITTEN is sent only after writeNdefMessage returned without throwing, once per
    // successful write.
    broadcastMessageWritten();
  }

  private boolean sendEquipmentData(String currentCode) throws IOException, FormatException, InvalidKeyException {
    boolean result = false;

    // exe is read as hexadecimal, so "1A" gives 26. A missing key yields an empty string, and
    // parseInt then throws NumberFormatException, which reaches readMessage2's catch-all.
    int code = parseExeCode();
    String devIn = tagJson.optString("in");
    String devOut = tagJson.optString("out");
    String userCode = getUserCode();
    String currentActivity = "";
    String nextCode = "";
    int duration = 0;
    int position = 0;

    if (workout != null)
    {
      position = findActivityPosition(workout.getExercises(), currentCode);
      // Computed before the write, so an hk outside the enum's range throws here and nothing is
      // written.
      String deviceName = getDeviceTypeName();
      // A position of -1 means no exercise matched, which leaves an empty title and a duration of
      // 0.
      ExerciseInfo activity = position != -1 ? this.workout.getExercises().get(position) : null;

      if (activity != null) {
        currentActivity = activity.getTitle();
        duration = activity.getCount();
      }

      // The next code stays empty unless the workout reports itself complete.
      nextCode = getNextCodeName(position, this.workout);

      NfcEquipmentMessage message =
              new NfcEquipmentMessage(session, 0, userCode, currentActivity, nextCode, duration, devIn, devOut,
                      isSupportedVersion());
      result = writeWithRetries(message);
      // Sent whether or not the write succeeded, and carries the hex-decoded exe value.
      broadcastEquipmentData(deviceName, code);
    } else {
      // Without a workout the activity fields stay blank, and no DATA_FROM_EQUIPMENT broadcast is
      // sent.
      NfcEquipmentMessage message =
              new NfcEquipmentMessage(session, 0, userCode, "", "", 0, devIn, devOut, isSupportedVersion());
      result = writeWithRetries(message);
    }

    return result;
  }

  private NfcActivityMessage buildMessage(String nextCode,
                                          boolean supportedVersion,
                                          String activityCode,
                                          String description,
                                          String title,
                                          int count) {
    String userCode = getUserCode();
    // Parameters are reordered into the constructor's order: title, next code, count, activity
    // code, description, version flag. The second argument is 0, as in the equipment messages.
    return new NfcActivityMessage(session, 0, userCode, title, nextCode, count, activityCode,
            description, supportedVersion);
  }

  private NfcAckMessage buildAckMessage() throws InvalidObjectException {

    return new NfcAckMessage(session);
  }

  protected boolean isConnected() {
    // Returns false for a null ndef, so writeMessage fails fast instead of dereferencing it.
    return ndef != null && ndef.isConnected();
  }

  // Only device type 4 with a major version above 82 is treated as supported
  private boolean isSupportedVersion() {
    boolean result = false;

    if (tagJson.optInt("hk") == 4) {
      // Takes the text before the first dot: hkv "83.2" gives 83 and true, while "82.9" gives 82
      // and false. An empty or non-numeric hkv makes parseInt throw NumberFormatException.
      int version = Integer.parseInt(tagJson.optString("hkv").split("\\.")[0]);
      result = (version > 82);
    }
    return result;
  }

  private boolean isAllowedPartial(String code, ExerciseInfo activity) {
    // Both parts must hold. With the code listed, min 5 and max 3 returns true, while min 3 and
    // max 3 returns false.
    return this.allowedCodes.contains(code) && activity.getMinValue() > activity.getMaxValue();
  }

  // Skips the first payload byte
  protected String getPayloadText(NdefRecord record) throws NfcEmptyTagException {
    if (record == null || record.getPayload() == null) {
      // readMessage2 turns this exception into an ERROR broadcast.
      throw new NfcEmptyTagException();
    }
    byte[] bytesText = record.getPayload();
    // Decodes with the platform default charset. A one-byte payload yields an empty string, which
    // readMessage2 reports as an error; a zero-length payload makes the String constructor throw
    // IndexOutOfBoundsException.
    return new String(bytesText, 1, bytesText.length - 1);
  }

  public void readMessage2(NdefMessage ndefMessage) throws IOException, FormatException, NfcEmptyTagException {
    logDebug("readMessage() START");
    // A failed connect broadcasts ERROR but does not throw. The isConnected check below then
    // fails, and only a debug line is logged.
    if (!isConnected()) {
      try {
        ndef.connect();
      } catch (IOException e) {
        logDebug("ioexception while connecting");
        broadcastError();
      }
    }

    if (isConnected()) {

      logDebug("readMessage() NFC is Connected");
      // MESSAGE_READ goes out before parsing, so listeners receive it even when ERROR follows.
      broadcastMessageRead();

      try {
        if (ndefMessage != null) {
          NdefRecord[] records = ndefMessage.getRecords();
          int recordNumber = records.length;
          // A message with no records returns here silently, with no ERROR broadcast.
          if (recordNumber == 0) {
            logDebug("recordnumber is 0");
            return;
          }
          String message = getPayloadText(records[0]);
          logDebug("readMessage() url: " + message);
          if (TextUtils.isEmpty(message)) {
            broadcastError();
            return;
          }

          NfcEquipmentType equipmentType;
          // A null code means the tag text has no entry in urlMappings, and it is reported as an
          // error.
          String equipmentCode = NfcTagParser.getEquipmentCode(urlMappings, message);
          logDebug("readMessage() equipmentCode: " + equipmentCode);
          if (equipmentCode != null) {
            // tagJson is replaced before any reply runs, because the not-connected replies read
            // from it.
            tagJson = NfcTagParser.parseTagData(message);
            equipmentType = NfcTagParser.getEquipmentType(tagJson);
            // For connected and not-connected equipment, a missing m key gives 0, which neither
            // reply method acts on.
            int msgId = tagJson.optInt("m");

            // Equipment types other than these three fall through, with nothing written and no
            // result broadcast.
            if (equipmentType == NfcEquipmentType.CONNECTED) {
              logDebug("readMessage() Equipment CONNECTED msgId: " + msgId);
              replyToConnectedEquipment(equipmentCode, equipmentType, msgId);
            } else if (equipmentType == NfcEquipmentType.NOT_CONNECTED) {
              logDebug("readMessage() Equipment NOT_CONNECTED msgId: " + msgId);
              replyToNotConnectedEquipment(equipmentCode, equipmentType, msgId);
            } else if (equipmentType == NfcEquipmentType.DUMB)
            {
              logDebug("readMessage() Equipment DUMB");
              // Dumb equipment is reported as successful without writing anything back, whatever
              // its message id.
              broadcastSuccess(equipmentType, equipmentCode);
            }
          } else {
            logDebug("ndef has an unsupported tag");
            broadcastError();
          }
        } else {
          logDebug("readmessage is null");
          broadcastError();
        }
      } catch (NfcEmptyTagException e) {
        logDebug("ndef has an empty tag");
        broadcastError();
      } catch (Throwable throwable) {
        // Any other failure, including runtime exceptions from parsing or writing, becomes one
        // ERROR broadcast and is not rethrown.
        broadcastError();
      }

      return;
    }

    // Reached only when the tag could not be connected.
    logDebug("ndef is not connected");
  }

  private String getDeviceTypeName() {
    // hk is 1-based: hk 1 selects the first constant. A missing hk gives index -1 and throws
    // ArrayIndexOutOfBoundsException.
    return NfcConstants.ConnectedDeviceTypes.values()[tagJson.optInt("hk") - 1].name();
  }

  private void logDebug(String message) {
    // The logging flag is read from resources on every call.
    if (context.getResources().getBoolean(BooleanIds.loggingEnabled))
      Log.d(TAG, "[NFC] -> " + message);
  }

  private void logError(String message, Exception ex) {
    if (context.getResources().getBoolean(BooleanIds.loggingEnabled))
      Log.e(TAG, "[NFC] ERROR -> " + message);
    // The stack trace is printed even when logging is disabled, and the logged line omits the
    // exception's message.
    ex.printStackTrace();
  }

  private static String getNextCodeName(int position, ExerciseSession workout) {
    String result = "";
    // Only a workout reporting isComplete gets a next code; otherwise the result is an empty
    // string.
    if (workout.isComplete()) {
      // A position of -1 (no matching exercise) becomes the 9999 sentinel, so the search starts at
      // the first entry.
      int index = findNextActivityIndex(position == -1 ? 9999 : position, workout.getExercises());
      result = getCodeAt(workout.getExercises(), index);
    }
    return result;
  }

  private static String getCodeAt(ArrayList<ExerciseInfo> list, int index) {
    // Returns the title at index, or an empty string when no next exercise was found.
    return index != -1 ? list.get(index).getTitle() : "";
  }

  // 9999 stands for "no current position": the search then starts at the first entry
  private static int findNextActivityIndex(int position, ArrayList<ExerciseInfo> list) {
    int size = list.size();
    // Starts one past the current entry: with five entries, position 2 gives 3 and the 9999
    // sentinel gives 5.
    int index = position == 9999 ? size : position + 1;
    // An empty list gives index 0 and returns -1. So does a position past the last index, such as
    // position 5 with five entries, which gives index 6.
    if (index <= 0 || index > size) {
      return -1;
    }

    // Stepping past the end wraps to 0, so with five entries, position 4 or the sentinel scans 0
    // through 4.
    index = index == size ? 0 : index;

    //Search forward
    for (int i = index; i < list.size(); i++) {
      if (list.get(i).isEnabled()) {
        return i;
      }
    }

    //Wrap around from the start
    if (index != 0) {
      // Scans the indices below the start, which includes the current position. With five entries
      // and position 2 the order is 3, 4, 0, 1, 2, so a sole enabled current exercise is its own
      // next.
      for (int i = 0; i < index; i++) {
        if (list.get(i).isEnabled()) {
          return i;
        }
      }
    }

    // Reaching this line means no entry in the list is enabled.
    return -1;
  }

  private int findActivityPosition(ArrayList<ExerciseInfo> exercises, String currentCode)
  {
    int result = -1;

    String[] validCodes;
    int i = 0,j = 0,k = 0;
    // The key is a fixed URL prefix plus currentCode, and its mapped array lists the exercise tags
    // that count as a match.
    String key = "http://s.solnotor.com/nfc/" + currentCode;
    JSONArray array = urlMappings.optJSONArray(key);

    if(array != null)
    {
      validCodes = new String[array.length()];

      for(i = 0; i < array.length(); i++ )
      {
        validCodes[i] = array.optString(i);
      }
    }
    else
      validCodes = null;

    // Without mapped codes the tag's own code is matched
    if(validCodes == null || validCodes.length == 0)
    {
      validCodes = new String[1];
      validCodes[0] = currentCode;
    }

    if(exercises != null)
    {
      for(i = 0; i < exercises.size(); i++)
      {
        try
        {
          ExerciseInfo activity = exercises.get(i);

          // A disabled exercise can still match, but only if currentCode is in allowedCodes and
          // its min value exceeds its max value.
          if(activity.isEnabled() || (allowedCodes.contains(currentCode) && isAllowedPartial(currentCode, activity)))
          {
            // A null tag array throws here; the catch below logs it and moves on to the next
            // exercise.
            String[] physicalActivityCodes = activity.getTags();

            for(j = 0; j < physicalActivityCodes.length; j++)
            {
              String code = physicalActivityCodes[j];
              logDebug("getNextPhysicalActivityPosition() Position :"+i+" -- Check Code : "+code);

              for(k = 0; k < validCodes.length; k++)
              {
                String validCode = validCodes[k];
                // The comparison is exact and case-sensitive.
                if(validCode.equals(code))
                {
                  result = i;
                  // This break leaves only the innermost loop. The two result checks below exit
                  // the other loops, so the first matching exercise in list order wins.
                  break;
                }
              }

              if(result != -1)
                break;
            }

            if(result != -1)
              break;
            }
        }
        catch (Exception e)
        {
          // A failure on one exercise is logged, and the scan continues with the next.
          logError("getNextPhysicalActivityPosition Error", e);
        }
      }
    }

    return result;
  }

  private int parseExeCode() {
    String exeHexCode = tagJson.optString("exe");
    // Parsed as base 16, so "ff" gives 255. An empty or non-hex value throws
    // NumberFormatException.
    return Integer.parseInt(exeHexCode, 16);
  }

  private String getUserCode() {
    return userCode;
  }

  private void broadcastSuccess(NfcEquipmentType type, String equipCode) {
    Intent reply = new Intent("com.solnotor.mywellness.sdk.android.unity.nfc.service.SUCCESS");
    // Listeners receive the type as its enum name, such as DUMB, along with the equipment code.
    reply.putExtra("equipment_type", type.name());
    reply.putExtra("equipment_code", equipCode);

    LocalBroadcastManager.getInstance(context).sendBroadcast(reply);
  }

  private void broadcastMessageWritten() {
    Intent reply = new Intent("com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_WRITTEN");
    LocalBroadcastManager.getInstance(context).sendBroadcast(reply);
  }

  private void broadcastMessageRead() {
    Intent reply = new Intent("com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_READ");
    LocalBroadcastManager.getInstance(context).sendBroadcast(reply);
  }

  private void broadcastError() {
    Intent intent = new Intent("com.solnotor.mywellness.sdk.android.unity.nfc.service.ERROR");
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  private void broadcastEquipmentData(String deviceTypeName, int physicalActivityCode) {
    Intent reply = new Intent("com.solnotor.mywellness.sdk.android.unity.nfc.service.DATA_FROM_EQUIPMENT");
    reply.putExtra("device_type", deviceTypeName);
    // physical_activity_code carries the hex-decoded exe value, not an exercise index.
    reply.putExtra("physical_activity_code", physicalActivityCode);
    LocalBroadcastManager.getInstance(context).sendBroadcast(reply);
  }

  private void replyToConnectedEquipment(String equipmentCode, NfcEquipmentType equipmentType, int msgId)
          throws FormatException, InvalidObjectException {
    // Only message 1 gets an acknowledgement. Other ids and failed writes end without any
    // broadcast.
    if (msgId == 1) {

      boolean result = writeWithRetries(buildAckMessage());
      if (result)
        broadcastSuccess(equipmentType, equipmentCode);
    }
  }

  private void replyToNotConnectedEquipment(String equipmentCode, NfcEquipmentType equipmentType, int msgId)
          throws FormatException, IOException, InvalidKeyException {
    boolean result = true;
    logDebug("replyToNOTConnectedEquipment() msgId: " + msgId);

    // Message 1 writes the matching workout activity. SUCCESS is sent only if that write worked,
    // and a failure broadcasts nothing.
    if (msgId == 1) {
      result = replyWithStoredActivity(equipmentCode);

      if (result) {
        broadcastSuccess(equipmentType, equipmentCode);
      }
    } else if (msgId == 3) {
      String devIn = tagJson.optString("in");
      String devOut = tagJson.optString("out");

      if (!TextUtils.isEmpty(devIn) && devOut.length() >= 2) {
        devIn.startsWith(devOut.substring(0, 2));
      }

      // For message 3, the equipment data write decides the outcome, and ERROR is broadcast only
      // if every attempt fails. Message ids other than 1 and 3 are ignored.
      result = sendEquipmentData(equipmentCode);
      if (!result) {
        broadcastError();
      }
    }
  }

  private boolean replyWithStoredActivity(String equipmentCode) throws FormatException, InvalidObjectException {
    // Without a workout, nothing is written and false is returned.
    if (workout != null) {
      boolean result = false;
      int position = 0;
      ExerciseInfo activity;
      String code;
      String description;
      String title;
      String nextActivityCode;
      int count;

      ArrayList<ExerciseInfo> activityList = workout.getExercises();
      position = findActivityPosition(activityList, equipmentCode);
      // The next code is computed even when no exercise matched, because the empty-activity reply
      // still carries it.
      nextActivityCode = getNextCodeName(position, workout);

      if (position == -1) {
        // No match still writes a message, with empty activity fields and a count of 0.
        result = writeWithRetries(buildMessage(nextActivityCode, isSupportedVersion(), "", "", "", 0));
      } else {
        activity = activityList.get(position);

        if (activity != null) {
          code = activity.getCode();
          description = activity.getDescription();

          // An exercise with neither a code nor a description is not written, and false is
          // returned.
          if (!TextUtils.isEmpty(code) || !TextUtils.isEmpty(description)) {
            title = activity.getTitle();
            count = activity.getCount();

            result = writeWithRetries(buildMessage(nextActivityCode, isSupportedVersion(), code, description, title, count));
          }
        }
      }

      return result;
    }
    return false;
  }

  // Tries the write up to four times
  private boolean writeWithRetries(NfcOutgoingMessage message) throws FormatException {
    // Attempts run back to back with no delay, and each one serializes the message again. The
    // first success returns true; four failures return false.
    for (int i = 0; i < 4; i++) {
      try {

        writeMessage(message);
        return true;
      } catch (IOException exc) {

        exc.printStackTrace();
      } catch (FormatException exc) {

        exc.printStackTrace();
      }
    }
    return false;
  }
}
