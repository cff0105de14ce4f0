// Stand-in for the host platform's long property type.
package kd.bos.entity.property;

public class LongProp {
}
