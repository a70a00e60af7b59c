package gpi.data;

/**
 * BasicType
 * 
 * 
 * @category Meta-Data Interface
 */
public enum BasicType {
  /*** Integer as BasicType */
  INTEGER, 
  /*** Boolean as BasicType */
  BOOLEAN, 
  /*** Float as BasicType */
  FLOAT, 
  /*** String as BasicType */
  STRING, 
  /*** Enum as BasicType */
  ENUM, 
  /*** Action as BasicType */
  ACTION;
}
