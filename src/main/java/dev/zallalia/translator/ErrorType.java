/*
 * Holds three distinct byte constants, 0 to 2, as annotation members.
 */
package dev.zallalia.translator;

public @interface ErrorType {
  byte COULD_NOT_DETECT_LANGUAGE = 0;
  byte DETECTED_BUT_UNAVAILABLE = 1;
  byte UNEXPECTED = 2;
}
