package gpf.awt.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * editor model whose values are obtained from an object by reflection. Several variants of scanning are provided,
 * for example members marked as getters, setters or direct field access.
 */
public class ObjectFormModel {
	/**
	 * Target of the accessor; null is allowed only when the accessor reaches static members.
	 */
	protected Object object;
	protected Class<?> clss;
	/**
	 * Null until set is called, so every other method requires a prior call to set.
	 */
	protected Accessor accessor;

	/**
	 * set object instance, class and accessor
	 * @param object object instance (if the accessor is static, this may be null)
	 * @param clss class
	 * @param accessor accessor
	 */
	public void set(Object object, Class<?> clss, Accessor accessor) {
		this.object = object;
		this.clss = clss;
		this.accessor = accessor;
	}
	
	/**
	 * modify a value
	 * @param key key
	 * @param value value
	 */
	public void putValue(Object key, Object value) {
		// Keys are cast to String, so any other key type fails with ClassCastException.
		accessor.putValue((String)key, object, clss, value);
	}
	
	/**
	 * true if the value mapped to the key is mutable
	 * @param key key
	 * @return true, if the value is editable
	 */
	public boolean isValueEditable(Object key) {
		return accessor.isValueEditable((String)key, clss);
	}
	
	/**
	 * get the value mapped to the key
	 * @param key key
	 * @return value
	 */
	public Object getValue(Object key) {
		return accessor.getValue((String)key, object, clss);
	}
	
	/**
	 * get the ith key
	 * @param i key index
	 * @return ith key of the model
	 */
	public Object getKey(int i) {
		// Valid indices run from 0 to getEntryCount() - 1, in the order the accessor enumerates
		// its members.
		return accessor.getKey(i, object, clss);
	}
	
	/**
	 * get the number of model entries
	 * @return key count
	 */
	public int getEntryCount() {
		return accessor.getEntryCount(clss);
	}

	/**
	 * accessor interface to get, modify, enumerate model keys and check mutability.
	 */
	public interface Accessor {
		/**
		 * change a value of the model
		 * @param key value key, implementations may be restricted to String keys
		 * @param object object instance, may be null for static accessors
		 * @param clss class
		 * @param value new value
		 */
		public void putValue(String key, Object object, Class<?> clss, Object value);
		/**
		 * check if the value for key is changeable
		 * @param key value key, implementations may be restricted to String keys
		 * @param clss class
		 * @return true if the value for key is mutable
		 */
		public boolean isValueEditable(String key, Class<?> clss);
		/**
		 * get a value of the model
		 * @param key value key, implementations may be restricted to String keys
		 * @param object object instance, may be null for static accessors
		 * @param clss class
		 * @return the values for key
		 */
		public Object getValue(String key, Object object, Class<?> clss);
		/**
		 * get the ith key of an model
		 * @param i index, 0-based
		 * @param object object instance, may be null for static accessors
		 * @param clss class
		 * @return key, implementations may be restricted to String keys
		 */
		public Object getKey(int i, Object object, Class<?> clss);
		/**
		 * the number of elements, that may be enumerated with {@link #getKey(int, Object, Class)}
		 * @param clss class
		 * @return key count
		 */
		public int getEntryCount(Class<?> clss);
	}

	/**
	 * implicit accessor scanning for fields. The field name {@link Field#getName()} is interpreted as key and the
	 * value is the content of that field.
	 */
	public static enum ImplicitAccessor implements Accessor {
		/**
		 * scan for all declared fields (package private included)
		 */
		DECLARED {
			@Override
			public Field fieldForName(String name, Class<?> clss) throws NoSuchFieldException {
				// Finds fields of any visibility, but only those declared by clss itself, not
				// inherited ones.
				Field field = clss.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			}
			public void set(int i, Object object, Class<?> clss, Object value) {
			}
			@Override
			public Field getField(int i, Class<?> clss) {
				// getDeclaredFields returns no particular order, so getField and getEntryCount
				// must read the same array source.
				return clss.getDeclaredFields()[i];
			}
			@Override
			public int getEntryCount(Class<?> clss) {
				return clss.getDeclaredFields().length;
			}
		},
		/**
		 * scan for all public fields
		 */
		PUBLIC {
			@Override
			public Field fieldForName(String name, Class<?> clss) throws NoSuchFieldException {
				// Includes inherited public fields, unlike DECLARED.
				return clss.getField(name);
			}
			public void set(int i, Object object, Class<?> clss, Object value) {
			}
			@Override
			public int getEntryCount(Class<?> clss) {
				return clss.getFields().length;
			}
			@Override
			public Field getField(int i, Class<?> clss) {
				return clss.getFields()[i];
			}
		};
		/**
		 * get a field for a key
		 * @param name field name
		 * @param clss class
		 * @return the field named by 'name'
		 * @throws NoSuchFieldException
		 */
		public abstract Field fieldForName(String name, Class<?> clss) throws NoSuchFieldException;
		/**
		 * get the field list entry i
		 * @param i index, 0 <= i < {@link #getEntryCount(Class)} 
		 * @param clss class
		 * @return field
		 */
		public abstract Field getField(int i, Class<?> clss);
		/** get a key to a value
		 * @param i index, 0 <= i < {@link #getEntryCount(Class)}
		 * @param object object instance, may be null for static accessors
		 * @param clss class
		 * @return the name of the field 
		 */
		@Override
		public Object getKey(int i, Object object, Class<?> clss) {
			// The key is the plain field name, which fieldForName resolves back to the same field.
			return getField(i, clss).getName();
		}
		@Override
		public Object getValue(String key, Object object, Class<?> clss) {
			try {
				// Checked reflection failures are rethrown unchecked.
				return fieldForName(key, clss).get(object);
			} catch (NoSuchFieldException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		@Override
		public void putValue(String key, Object object, Class<?> clss, Object value) {
			try {
				fieldForName(key, clss).set(object, value);
			} catch (NoSuchFieldException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		@Override
		public boolean isValueEditable(String key, Class<?> clss) {
			try {
				// Any existing non-final field counts as editable; an unknown key throws instead of
				// returning false.
				return !Modifier.isFinal(fieldForName(key, clss).getModifiers());
			} catch (NoSuchFieldException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Explicit interface that identifies model entries by scanning for getter and setter methods. Getter methods are named
	 * get* setter methods are named set*. The key is the method name without prefix get or set in lower case. The
	 * constants define which methods are enumerated.
	 */
	public static enum ExplicitAccessor implements Accessor {
		/**
		 * enumerate the public getter methods
		 */
		DECLARED {
			@Override
			protected Method methodForName(String name, Class<?> clss, String getorset) {
				for (Method method : clss.getMethods()) {
					// The leading prefix is removed and the rest lowercased, e.g.
					// getName gives name, so keys must be passed in lower case. The first match in
					// getMethods order wins.
					if (isAccessMethod(method, getorset) && keyName(method, getorset).equals(name)) {
						return method;
					}
				}
				// isValueEditable relies on this exception type to report a missing setter.
				throw new IllegalArgumentException("accessor not found for state: " + name);
			}
			@Override
			protected Method getAccessMethod(int i, Class<?> clss, String getorset) {
				// k counts only prefixed methods, so i indexes the filtered list, not the
				// getMethods array.
				int k = 0;
				for (Method method : clss.getMethods()) {
					if (isAccessMethod(method, getorset)) {
						if (i == k) {
						return method;
						}
						k++;
					}
				}
				// Reached when i is negative or not below the entry count.
				throw new IndexOutOfBoundsException();
			}
			protected int getEntryCount(Class<?> clss, String getorset) {
				int i = 0;
				// Must filter exactly like getAccessMethod so that every index below the count
				// resolves.
				for (Method method : clss.getMethods()) {
					if (isAccessMethod(method, getorset)) {
						i++;
					}
				}
				return i;
			}
		},
		/**
		 * enumerate the public getter methods declared by the class itself
		 */
		PUBLIC {
			@Override
			protected Method methodForName(String name, Class<?> clss, String getorset) {
				for (Method method : clss.getMethods()) {
					// Lookup covers inherited public methods through getMethods.
					if (isAccessMethod(method, getorset) && keyName(method, getorset).equals(name)) {
						return method;
					}
				}
				throw new IllegalArgumentException("accessor not found for state: " + name);
			}
			protected int getEntryCount(Class<?> clss, String getorset) {
				int i = 0;
				// Counts only methods declared by clss itself, walking them in the same order as
				// getAccessMethod.
				for (Method method : clss.getDeclaredMethods()) {
					if (isAccessMethod(method, getorset) && Modifier.isPublic(method.getModifiers())) {
						i++;
					}
				}
				return i;
			}
			protected Method getAccessMethod(int index, Class<?> clss, String getorset) {
				int k = 0;
				for (Method method : clss.getDeclaredMethods()) {
					if (isAccessMethod(method, getorset) && Modifier.isPublic(method.getModifiers())) {
						if (k == index) {
							return method;
						}
						k++;
					}
				}
				throw new IndexOutOfBoundsException();
			}
		};
		protected static final String GET = "get";
		protected static final String SET = "set";
		protected abstract Method methodForName(String name, Class<?> clss, String getorset);
		protected abstract Method getAccessMethod(int i, Class<?> clss, String getorset);
		protected abstract int getEntryCount(Class<?> clss, String getorset);
		
		@Override
		public void putValue(String key, Object object, Class<?> clss, Object value) {
			// The setter is invoked with the single value; an exception thrown inside it arrives
			// wrapped in InvocationTargetException and is rethrown unchecked.
			Method method = methodForName(key, clss, SET);
			try {
				method.invoke(object, value);;
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e);
			}
		}
		@Override
		public Object getKey(int i, Object object, Class<?> clss) {
			// Keys are always derived from getters, so a setter without a matching getter is never
			// enumerated.
			return keyName(getAccessMethod(i, clss, GET), GET);
		}
		@Override
		public Object getValue(String key, Object object, Class<?> clss) {
			Method method = methodForName(key, clss, GET);
			try {
				return method.invoke(object);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e);
			}
		}
		@Override
		public boolean isValueEditable(String key, Class<?> clss) {
			try {
				// Editable means a matching set method exists; the returned method itself is
				// discarded.
				methodForName(key, clss, SET);
				return true;
			} catch (IllegalArgumentException e) {
				return false;
			}
		}
		@Override
		public int getEntryCount(Class<?> clss) {
			// The count covers get-prefixed methods only, matching the indices getKey accepts.
			return getEntryCount(clss, GET);
		}
		/**
		 * get the key name from a method
		 * @param method locate key in this method
		 * @param setorget prefix
		 * @return key name
		 */
		protected String keyName(Method method, String setorget) {
			return method.getName().substring(setorget.length()).toLowerCase();
		}
		private static boolean isAccessMethod(Method method, String getorset) {
			return method.getName().startsWith(getorset) && (!GET.equals(getorset) || method.getParameterTypes().length == 0);
		}
	}

}
