/*
 * Wraps an existing ActivityFilter and forwards each call made on this wrapper to it, so code that
 * expects an ActivityFilter can be handed this type while all reads and writes land on the wrapped
 * filter. The wrapped filter is fixed in the constructor and held in a final field, so one wrapper
 * always talks to the same filter. Field values, modified flags, definition, formatter and context
 * ids all live on that filter, never on the state inherited from the superclass. clone, equals and
 * hashCode also go through it, and getUserId reads one field straight from it.
 */
package com.pelsavia.guisupport.activities.filters.standard;

import com.pelsavia.PhoenixException;
import com.pelsavia.bo.base.client.BusinessObject;
import com.pelsavia.bo.defs.BusinessObjectDef;
import com.pelsavia.bo.schema.client.ActivityFilter;
import com.pelsavia.bo.schema.client.User;
import com.pelsavia.bo.schema.def.ActivityFilterDef;
import com.pelsavia.bo.support.Formatter;
import com.pelsavia.common.bo.HoursPerPeriod;
import com.pelsavia.common.value.ObjectId;

import java.util.BitSet;
import java.util.Set;

/**
 * This class is a delegate class for {@link ActivityFilter}
 */
public class StandardActivityFilterDelegate extends ActivityFilter
{
   /**
    * Fixes the serialized form's identity; changing it makes earlier serialized instances of this
    * class fail to deserialize.
    */
   private static final long serialVersionUID = -186803216260599260L;

   /**
    * Delegate ActivtiyFilter object used to fulfill all functionality.
    */
   private final ActivityFilter m_actualFilter;
   
   /**
    * Construct a ActivityFilterDelegate
    */
   public StandardActivityFilterDelegate(ActivityFilter actualFilter)
   {
      // Builds the inherited ActivityFilter state, which none of the methods in this class read or
      // write; each of them uses the wrapped filter instead.
      super();
      // There is no null check, so passing null only shows up as a NullPointerException on the
      // first forwarded call.
      m_actualFilter = actualFilter;
   }

   /**
    * Return the "actual" {@link ActivityFilter} that this class acts as a 
    * delegate for
    * 
    * @return the "actual" ActivityFilter that this class acts as a delegate for
    */
   public ActivityFilter getActualActivityFilter()
   {
      // Returns the wrapped instance itself, so changes made through it are seen by every later
      // call on this wrapper.
      return m_actualFilter;
   }
   
   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#clearAllModifiedFlags()
    */
   @Override
   public void clearAllModifiedFlags()
   {
      // Modified flags are kept by the wrapped filter, so clearing them here is what later
      // isModified calls on this wrapper report.
      m_actualFilter.clearAllModifiedFlags();
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#clearModifiedField(int)
    */
   @Override
   public void clearModifiedField(int field)
   {
      // The field index is passed through unchanged; it is interpreted by the wrapped filter's own
      // field numbering.
      m_actualFilter.clearModifiedField(field);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#clearModifiedField(java.lang.String)
    */
   @Override
   public void clearModifiedField(String fieldName)
   {
      m_actualFilter.clearModifiedField(fieldName);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#clearReadOnlyFields()
    */
   @Override
   public void clearReadOnlyFields()
   {
      m_actualFilter.clearReadOnlyFields();
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#clearUnmodifiedFields()
    */
   @Override
   public void clearUnmodifiedFields()
   {
      m_actualFilter.clearUnmodifiedFields();
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#clone()
    */
   @Override
   public StandardActivityFilterDelegate clone()
   {
      // Clones the wrapped filter and wraps the copy, so the clone shares no state with this
      // wrapper and is itself a wrapper. The cast throws ClassCastException if the wrapped
      // filter's clone returns something that is not an ActivityFilter.
      return new StandardActivityFilterDelegate((ActivityFilter)m_actualFilter.clone());
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#copyValues(com.pelsavia.bo.base.client.BusinessObject)
    */
   @Override
   public void copyValues(BusinessObject dest) throws PhoenixException
   {
      // The values copied into dest come from the wrapped filter, never from the inherited state.
      m_actualFilter.copyValues(dest);
   }

   /**
    * @see com.pelsavia.bo.schema.client.ActivityFilter#equals(java.lang.Object)
    */
   @Override
   public boolean equals(Object obj)
   {
      // Equality is decided by the wrapped filter's equals with obj passed as given; obj is not
      // unwrapped, so comparing two wrappers hands the second wrapper itself to that equals.
      return m_actualFilter.equals(obj);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#fieldExists(java.lang.String)
    */
   @Override
   public boolean fieldExists(String fieldName)
   {
      // Field existence is that of the wrapped filter, which can change after removeField or
      // retainFields calls on this wrapper.
      return m_actualFilter.fieldExists(fieldName);
   }

   /**
    * @see com.pelsavia.bo.schema.client.ActivityFilter#getActivityFilterUserIdArray()
    */
   @Override
   public String [] getActivityFilterUserIdArray()
   {
      // Returns whatever array the wrapped filter returns; this wrapper keeps no copy of its own.
      return m_actualFilter.getActivityFilterUserIdArray();
   }

   /**
    * @see com.pelsavia.bo.schema.client.ActivityFilter#getActivityFilterUserIdArray(int)
    */
   @Override
   public String getActivityFilterUserIdArray(int index)
   {
      // The index is not checked here, so an out-of-range index behaves exactly as it does on the
      // wrapped filter.
      return m_actualFilter.getActivityFilterUserIdArray(index);
   }

   /**
    * @see com.pelsavia.bo.schema.client.ActivityFilter#getActivityFilterUserNameArray()
    */
   @Override
   public String [] getActivityFilterUserNameArray()
   {
      return m_actualFilter.getActivityFilterUserNameArray();
   }

   /**
    * @see com.pelsavia.bo.schema.client.ActivityFilter#getActivityFilterUserNameArray(int)
    */
   @Override
   public String getActivityFilterUserNameArray(int index)
   {
      return m_actualFilter.getActivityFilterUserNameArray(index);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getBODef()
    */
   @Override
   public BusinessObjectDef getBODef()
   {
      // The definition comes from the wrapped filter, so a setBODef call on this wrapper changes
      // what is returned here.
      return m_actualFilter.getBODef();
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getBOName()
    */
   @Override
   public String getBOName()
   {
      return m_actualFilter.getBOName();
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getAllFields()
    */
   @Override
   public Set<String> getAllFields()
   {
      // The field set is the wrapped filter's, so it reflects removeField and retainFields calls
      // made through this wrapper.
      return m_actualFilter.getAllFields();
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getFieldType(java.lang.String)
    */
   @Override
   public int getFieldType(String fieldName)
   {
      return m_actualFilter.getFieldType(fieldName);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getFormatter()
    */
   @Override
   public Formatter getFormatter()
   {
      // Returns the formatter last set through setFormatter on either this wrapper or the wrapped
      // filter.
      return  m_actualFilter.getFormatter();
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getHoursPerPeriod()
    */
   @Override
   public HoursPerPeriod getHoursPerPeriod()
   {
      return  m_actualFilter.getHoursPerPeriod();
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getIsFieldUDF(java.lang.String)
    */
   @Override
   public boolean getIsFieldUDF(String fieldName) throws PhoenixException
   {
      // A PhoenixException from the wrapped filter propagates to the caller unchanged.
      return  m_actualFilter.getIsFieldUDF(fieldName);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getLogicalFieldType(java.lang.String)
    */
   @Override
   public int getLogicalFieldType(String fieldName)
   {
      return  m_actualFilter.getLogicalFieldType(fieldName);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getModifiedFieldsIds()
    */
   @Override
   public BitSet getModifiedFieldsIds()
   {
      // The bit set comes straight from the wrapped filter and shares its modified-field tracking
      // with setModifiedField and clearModifiedField here.
      return m_actualFilter.getModifiedFieldsIds();
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getObjectId()
    */
   @Override
   public ObjectId getObjectId() throws PhoenixException
   {
      // Any PhoenixException raised while obtaining the id on the wrapped filter reaches the
      // caller unchanged.
      return m_actualFilter.getObjectId();
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getRawDouble(java.lang.String)
    */
   @Override
   public double getRawDouble(String fieldName)
   {
      return m_actualFilter.getRawDouble(fieldName);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getRawFormattedValue(java.lang.String)
    */
   @Override
   public String getRawFormattedValue(String fieldName) throws PhoenixException
   {
      return m_actualFilter.getRawFormattedValue(fieldName);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getRawInt(int)
    */
   @Override
   public int getRawInt(int fieldId)
   {
      // The int and String overloads both go to the wrapped filter, so a field read by id or by
      // name gives the same stored value.
      return  m_actualFilter.getRawInt(fieldId);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getRawInt(java.lang.String)
    */
   @Override
   public int getRawInt(String fieldName)
   {
      return m_actualFilter.getRawInt(fieldName);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getRawString(java.lang.String)
    */
   @Override
   public String getRawString(String fieldName)
   {
      return m_actualFilter.getRawString(fieldName);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getRawValue(int)
    */
   @Override
   public Object getRawValue(int fieldId)
   {
      // Raw reads by id and by name both come from the wrapped filter, matching the values written
      // by setRawValue below.
      return m_actualFilter.getRawValue(fieldId);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getRawValue(java.lang.String)
    */
   @Override
   public Object getRawValue(String fieldName)
   {
      return m_actualFilter.getRawValue(fieldName);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getUnitAbbrev()
    */
   @Override
   public String getUnitAbbrev() throws PhoenixException
   {
      // Any PhoenixException from the wrapped filter is passed up as is.
      return m_actualFilter.getUnitAbbrev();
   }
  
   /**  
    * Get the value for User Id
    * @return the value for User Id
    * @throws PhoenixException Phoenix Exception
    */
   public String getUserId() throws PhoenixException
   {
      // Not an override; it reads the user id field with getRawString on the wrapped filter rather
      // than through getValue, and it can return null when that field holds no value.
      return m_actualFilter.getRawString(ActivityFilterDef.FLD_UserId);
   }
   
   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getValue(int)
    */
   @Override
   public String getValue(int fieldIndex) throws PhoenixException
   {
      // All three getValue overloads forward their arguments unchanged, so labels and formatting
      // follow the wrapped filter's rules.
      return m_actualFilter.getValue(fieldIndex);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getValue(java.lang.String, boolean)
    */
   @Override
   public String getValue(String fieldName, boolean doNotShowLabels)
         throws PhoenixException
   {
      return m_actualFilter.getValue(fieldName, doNotShowLabels);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getValue(java.lang.String)
    */
   @Override
   public String getValue(String fieldName) throws PhoenixException
   {
      return m_actualFilter.getValue(fieldName);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#getWbsContextId()
    */
   @Override
   public ObjectId getWbsContextId()
   {
      // The context id is the one stored on the wrapped filter by setWbsContextId.
      return m_actualFilter.getWbsContextId();
   }

   /**
    * @see com.pelsavia.bo.schema.client.ActivityFilter#hashCode()
    */
   @Override
   public int hashCode()
   {
      // Uses the wrapped filter's hash so it stays consistent with equals, which also defers to
      // the wrapped filter.
      return m_actualFilter.hashCode();
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#injectDefaultValues(java.lang.String)
    */
   @Override
   public void injectDefaultValues(String brand) throws PhoenixException
   {
      // Default values are written into the wrapped filter, where every later getter on this
      // wrapper reads them.
      m_actualFilter.injectDefaultValues(brand);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#isModified()
    */
   @Override
   public boolean isModified()
   {
      // Reports changes made through this wrapper and also changes made directly on the object
      // from getActualActivityFilter.
      return m_actualFilter.isModified();
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#isModified(java.lang.String)
    */
   @Override
   public boolean isModified(String fieldName)
   {
      return m_actualFilter.isModified(fieldName);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#isNew()
    */
   @Override
   public boolean isNew()
   {
      // Whether the object is new is decided only by the wrapped filter.
      return m_actualFilter.isNew();
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#removeAllUnmodifiedFields(boolean)
    */
   @Override
   public void removeAllUnmodifiedFields(boolean financialFieldsOnly) throws PhoenixException
   {
      // Removes fields on the wrapped filter, so getAllFields and fieldExists here reflect the
      // removal at once.
      m_actualFilter.removeAllUnmodifiedFields(financialFieldsOnly);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#removeField(java.lang.String)
    */
   @Override
   public void removeField(String field)
   {
      m_actualFilter.removeField(field);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#retainFields(java.util.Set)
    */
   @Override
   public void retainFields(Set<String> retainFieldSet) throws PhoenixException
   {
      // Fields not in the given set are dropped from the wrapped filter; a PhoenixException from
      // that call propagates unchanged.
      m_actualFilter.retainFields(retainFieldSet);
   }

   /**
    * @see com.pelsavia.bo.schema.client.ActivityFilter#setActivityFilterUserIdArray(int, java.lang.String)
    */
   @Override
   public void setActivityFilterUserIdArray(int index,
         String activityFilterUserIdArray)
   {
      // Writes into the wrapped filter's user id array at the given index; the index check is left
      // to the wrapped filter.
      m_actualFilter.setActivityFilterUserIdArray(index, activityFilterUserIdArray);
   }

   /**
    * @see com.pelsavia.bo.schema.client.ActivityFilter#setActivityFilterUserIdArray(java.lang.String[])
    */
   @Override
   public void setActivityFilterUserIdArray(String[] activityFilterUserIdArray)
   {
      // Replaces the whole array on the wrapped filter; later indexed reads on this wrapper see
      // the new array.
      m_actualFilter.setActivityFilterUserIdArray(activityFilterUserIdArray);
   }

   /**
    * @see com.pelsavia.bo.schema.client.ActivityFilter#setActivityFilterUserNameArray(int, java.lang.String)
    */
   @Override
   public void setActivityFilterUserNameArray(int index,
         String activityFilterUserNameArray)
   {
      m_actualFilter.setActivityFilterUserNameArray(index, activityFilterUserNameArray);
   }

   /**
    * @see com.pelsavia.bo.schema.client.ActivityFilter#setActivityFilterUserNameArray(java.lang.String[])
    */
   @Override
   public void setActivityFilterUserNameArray(
         String[] activityFilterUserNameArray)
   {
      // The name array setters write to the wrapped filter just as the id array setters do.
      m_actualFilter.setActivityFilterUserNameArray(activityFilterUserNameArray);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#setBODef(com.pelsavia.bo.defs.BusinessObjectDef)
    */
   @Override
   public void setBODef(BusinessObjectDef def)
   {
      // Changing the definition here changes it on the wrapped filter, which every field lookup in
      // this class relies on.
      m_actualFilter.setBODef(def);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#setFormatter(com.pelsavia.bo.support.Formatter)
    */
   @Override
   public void setFormatter(Formatter formatter)
   {
      m_actualFilter.setFormatter(formatter);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#setHoursPerPeriod(com.pelsavia.common.bo.HoursPerPeriod)
    */
   @Override
   public void setHoursPerPeriod(HoursPerPeriod hrsPerPeriod)
         throws PhoenixException
   {
      // A PhoenixException from the wrapped filter's setter propagates to the caller.
      m_actualFilter.setHoursPerPeriod(hrsPerPeriod);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#setModifiedField(int)
    */
   @Override
   public void setModifiedField(int field)
   {
      // Marks the field modified on the wrapped filter, which is the state that isModified and
      // getModifiedFieldsIds read.
      m_actualFilter.setModifiedField(field);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#setModifiedFieldIds(java.util.BitSet)
    */
   @Override
   public void setModifiedFieldIds(BitSet fields)
   {
      // The given bit set is handed to the wrapped filter as the new modified-field state.
      m_actualFilter.setModifiedFieldIds(fields);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#setRawValue(int, java.lang.Object)
    */
   @Override
   public void setRawValue(int fieldId, Object value)
   {
      // Raw writes by id and by name both land on the wrapped filter, where the raw getters read
      // them back.
      m_actualFilter.setRawValue(fieldId, value);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#setRawValue(java.lang.String, java.lang.Object)
    */
   @Override
   public void setRawValue(String fieldName, Object value)
   {
      m_actualFilter.setRawValue(fieldName, value);
   }
   
   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#setUserObject(com.pelsavia.bo.schema.client.User)
    */
   @Override
   public void setUserObject(User user)
   {
      // The user object is stored on the wrapped filter, not on the inherited state.
      m_actualFilter.setUserObject(user);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#setValue(int, java.lang.String)
    */
   @Override
   public void setValue(int fieldId, String value) throws PhoenixException
   {
      // Both setValue overloads pass the value through, so parsing and any PhoenixException come
      // from the wrapped filter.
      m_actualFilter.setValue(fieldId, value);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#setValue(java.lang.String, java.lang.String)
    */
   @Override
   public void setValue(String fieldName, String value)
         throws PhoenixException
   {
      m_actualFilter.setValue(fieldName, value);
   }

   /**
    * @see com.pelsavia.bo.base.client.BusinessObject#setWbsContextId(com.pelsavia.common.value.ObjectId)
    */
   @Override
   public void setWbsContextId(ObjectId id)
   {
      // Stores the id on the wrapped filter, where getWbsContextId reads it back.
      m_actualFilter.setWbsContextId(id);
   }

   /**
    * @see com.pelsavia.bo.schema.client.ActivityFilter#toString()
    */
   @Override
   public String toString()
   {
      // The text is the wrapped filter's, so a wrapper and its wrapped filter print the same.
      return m_actualFilter.toString();
   }
}
