// Stand-in for the host platform's bill data model interface.
package kd.bos.entity.datamodel;

import kd.bos.entity.MainEntityType;

public interface IBillModel {

    Object getPKValue();

    MainEntityType getDataEntityType();

    Object getValue(String key);
}
