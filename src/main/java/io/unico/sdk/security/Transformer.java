/*
 * Defines a generic single-method transform from P to R, with a static Strings helper.
 * transformDefault forwards to transform() and nulls the argument when bit 0 of flags is set. When
 * a non-null marker is given, it throws UnsupportedOperationException with a message produced by
 * decode. decode shifts each char by index and a fixed key, rotates the result left by slot, and
 * can reverse it. The static counters in Strings are shared across calls and rewritten by both
 * methods.
 */
package io.unico.sdk.security;

import io.unico.sdk.capture.DecodeState;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public interface Transformer<P, R> {
   R transform(P input);

   public static final class Strings {
      private static int counterA = 0;
      private static int counterB = 1;
      private static int counterC;
      private static int counterD = 1;
      private static int key = -101671004;

      // Decodes the obfuscated text in input into out[0], rotating by slot and optionally reversing it.
      private static void decode(int slot, String input, int length, boolean where, int index, Object[] out) {
         int step = counterB + 53;
         counterA = step % 128;
         if(step % 2 != 0) {
            throw null;
         }

         char[] coded;
         if(input != null) {
            coded = input.toCharArray();
         } else {
            coded = null;
         }

         // DecodeState tracks the loop position, the current source char and the rotation amount.
         DecodeState state = new DecodeState();
         // Output length comes from the length argument, not from input, so input must hold at
         // least length chars. A null input with a positive length throws.
         char[] decoded = new char[length];
         state.position = 0;
         while(true) {
            int position = state.position;
            if(position >= length) {
               break;
            }

            // Each char becomes coded[i] plus index minus a constant derived from key, narrowed to
            // 16 bits.
            decoded[position] = (char)((decoded[position] = (char)((state.current = coded[position]) + index))
                    - (int)(key ^ 0x3d0aa26af9f09f04L));
            position++;
            state.position = position;
         }

         // Rotates left by slot: for length 5 and slot 2, abcde becomes cdeab. A slot larger than
         // length makes the array copies throw.
         if(slot > 0) {
            state.rotation = slot;
            char[] copy = new char[length];
            System.arraycopy(decoded, 0, copy, 0, length);
            int rotation = state.rotation;
            System.arraycopy(copy, 0, decoded, length - rotation, rotation);
            int rotationAgain = state.rotation;
            System.arraycopy(copy, rotationAgain, decoded, 0, length - rotationAgain);
         }

         // When where is true the rotated text is reversed, so cdeab becomes baedc.
         if(where) {
            char[] reversed = new char[length];
            state.position = 0;
            while(true) {
               int position = state.position;
               if(position >= length) {
                  break;
               }

               reversed[position] = decoded[length - position - 1];
               position++;
               state.position = position;
               int loopStep = counterA + 1;
               counterB = loopStep % 128;
               int loopParity = loopStep % 2;
            }

            decoded = reversed;
         }

         out[0] = new String(decoded);
      }

      // Calls transform() on the receiver, passing null instead of the argument when bit 0 of flags is set.
      public static Object transformDefault(Transformer transformer, Object input, int flags, Object marker) {
         int step = counterD + 77;
         int stepMod = step % 128;
         counterC = stepMod;
         if(step % 2 != 0) {
            throw null;
         }

         if(marker == null) {
            // Only bit 0 is tested; when it is set, the input is replaced by null before transform
            // runs.
            if((flags & 1) != 0) {
               stepMod += 53;
               counterD = stepMod % 128;
               if(stepMod % 2 == 0) {
                  int fault = 57 / 0;
               }

               input = null;
            }

            return transformer.transform(input);
         }

         float scrollFriction = ViewConfiguration.getScrollFriction();
         // slot is 39 minus the sign of the scroll friction: 38 when positive, 39 when zero, 40
         // when negative.
         int slot = 39 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
         long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
         // length is 81 minus the sign of the packed position, so it is 80, 81 or 82.
         int length = 81 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
         // index is 256 minus the upper 16 bits of the fading edge length.
         int index = 256 - (ViewConfiguration.getFadingEdgeLength() >> 16);
         Object[] out = new Object[1];
         // decode writes its result into out[0], which is interned and used as the exception
         // message.
         decode(slot,
                 "",
                 length, true, index, out);
         String message = ((String)out[0]).intern();
         throw new UnsupportedOperationException(message);
      }
   }
}
