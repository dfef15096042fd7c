/*
 * Copies six fields of a LongFieldHolder into final Long fields by casting; a null passes through,
 * but any non-Long value throws ClassCastException during construction.
 */
package app.encoding;

import app.holders.LongFieldHolder;

public final class SixLongHolder {
   public final Long firstValue;
   public final Long secondValue;
   public final Long thirdValue;
   public final Long fourthValue;
   public final Long fifthValue;
   public final Long sixthValue;

   public SixLongHolder(LongFieldHolder holder) {
      this.firstValue = (Long)holder.firstValue;
      this.secondValue = (Long)holder.secondValue;
      this.thirdValue = (Long)holder.thirdValue;
      this.fourthValue = (Long)holder.fourthValue;
      this.fifthValue = (Long)holder.fifthValue;
      this.sixthValue = (Long)holder.sixthValue;
   }
}
