package gpf.util;

import gpf.topic.RelativeLocation;
import gpf.traversal.CombinedIterator;
import gpf.traversal.FilteredIterator;

import gpi.core.Duplicable;
import gpi.search.Criterion;
import gpi.topic.Position;

import java.util.List;
import java.util.ListIterator;

/**
 * Provides a variety of utility functions related to working with <code>List</code>s.  Methods provided here are grouped based on the specific functions they provide:
 * 
 * <ul>
 * <li> {@link #indexOf(Object, List) indexOf methods} : Enable the user to use {@link Position} and {@link RelativeLocation} objects to find location of elements in a {@link List}.
 * <li> {@link #add(Object, Object, List, boolean)} : Adds an element, or a copy of it, at a location resolved by {@link #indexOf(Object, List)}.
 * <li> {@link #get(int, Criterion, List)} : Gets an element in a {@link List} by index, <i>after</i> filtering.
 * <li> {@link #add(int, Object, Criterion, List)} : Adds an element to a {@link List}, taking into consideration that the insertion index lies on a filtered list view.  This insertion index is a <i>virtual</i> index.
 * <li> {@link #realIndexOf(int, Criterion, List)} : gets the real index that corresponds to the given <i>virtual</i> index on a <i>filtered</i> {@link List} view.
 * <li> {@link #virtualIndexOf(Object, Criterion, List[]) } : gets the virtual index that represents a given real element in a filtered {@link List} view.
 * <li> {@link #indexOf(Object, List)} : performs an indexOf with {@link Position} and {@link RelativeLocation} objects, or default {@link List#indexOf(Object)} behavior when these objects are not provided.
 * </ul>
 * 
 */
public class Lists {

	//*******************************************************************************************
	//	Methods For Lists indexed by an associative array
	//*******************************************************************************************
	/**
	 * Adds an element to the {@link List} at the position specified by a reference value.
	 * The reference is resolved with {@link #indexOf(Object, List)}; if <code>copy</code> is set,
	 * a copy of the element is added instead.
	 * @return the element that was added.
	 */
	public static <T> T add(Object reference, T element, List<? super T> list, boolean copy)
	{
		
		// With copy set, element must implement Duplicable; otherwise the cast throws
		// ClassCastException.
		Object toAdd;
		if (copy){
		
				toAdd = ((Duplicable)element).copy();
		}
		else{
			
			toAdd=element;
			
		}
		// The index is resolved against the list before the insertion, so a RelativeLocation is
		// measured on the unchanged list.
		list.add(indexOf(reference,list),(T)toAdd);
		return (T)toAdd;
		
	}
	
	
		
	
	//*******************************************************************************************
	//	Methods For Lists Being Accessed By A Filter
	//*******************************************************************************************
	/**
	 * Adds an element to the {@link List} at the position specified by a virtual index.
	 * The virtual index is the index with respect to the given filter.
	 */
	public static <T> void add(int index, T newElement, Criterion<? super T> filter, List<T> list)
	{
		// realIndexOf takes the position of the filtered element itself, so equal elements keep
		// their own positions.
		list.add(realIndexOf(index, filter, list) , newElement);
	}

	
	/**
	 * Adds an element to the {@link List} at the position specified by a virtual index
	 * and after filtering and combining multiple lists.
	 * The virtual index is the index with respect to the given filter.
	 */
	public static <T> void add(int index, T newElement, Criterion<? super T> filter, List<T>...lists)
	{
		CombinedIterator<T> combLists = new CombinedIterator<T>(lists);
		FilteredIterator<T> filterComb = new FilteredIterator<T>(combLists, filter);
		filterComb.skip(index);
		// The cursor is read right after skip, so it must follow the skip to pick the list that
		// held the element.
		int cursor = combLists.getCursor();
		List<T> in = lists[cursor];
		int inner = index;
		for (int i = 0; i < cursor; i++)
			for (FilteredIterator<T> f = new FilteredIterator<T>(lists[i].iterator(), filter); f.hasNext(); f.next()) inner--;
		// newElement takes the found element's index, shifting it right.
		in.add(realIndexOf(inner, filter, in), newElement);
	}
	
	
	
	
	/**
	 * Returns a {@link List}'s index of the specified element.  The element may be specified by:
	 * <p>
	 * 1. a given integer<br>
	 * 2. a {@linkplain Position} object relative to some "sense of direction" (e.g., "Position.FRONT", "Position.RIGHT", etc.).<br>
	 * 3. a {@linkplain RelativeLocation} object<br>
	 * 4. an element of <i>list</i>
	 * <p>
	 * Behavior, when using a {@link RelativeLocation}, is not defined if <code>reference</code> is not actually present in <i>list</i>.
	 * 
	 * @throws NullPointerException when <i>location</i> is <code>null</code>.
	 * @return the element's index in <i>list</i>.
	 */
	public static int indexOf(Object location, List<?> list)
	{	
		
		// The casts are tried in order: RelativeLocation, Position, Integer, then lookup as an
		// element. A null location passes the first cast and throws NullPointerException on
		// getReference.
		try
		{	
			return indexOf((RelativeLocation<?, ?>)location, list);	
		}
		catch (ClassCastException e1)
		{
			
			try
			{		
				return indexOf((Position)location, list);
			}
			catch (ClassCastException e2)
			{
				
			
				try
				{		
					// An Integer is returned as given, without checking it against the list's
					// bounds.
					return (Integer)location;
				}
				catch (ClassCastException e3)
				{
					 // Lookup as a plain element comes last; a missing element throws
					 // IllegalArgumentException rather than returning -1.
					 int loi = list.indexOf(location);
					// note that this may return -1.
					if (loi!=-1){
					
						return loi;
					}
					else{
						throw new IllegalArgumentException(location.getClass().getName() + " is not a valid position object");	
					}
						
				}
			}
		}
	}
	
	/**
	 * Returns the index in a {@link List} corresponding to a position object.  This location should be understood relative to
	 * some sense of "position," as opposed to any perceived linearity (e.g., first=top, last=bottom).<br>
	 * <b>Note:</b> this is not the same as the List.indexOf method!
	 * @param position the position to convert.
	 * @return the given <code>List</code>'s <code>Position</code> object index.
	 */
	public static int indexOf(Position position, List<?> list)
	{
		if (position == null) throw new NullPointerException("null is not a valid argument to Lists.indexOf");
		 switch (position)
		 {
		 case BOTTOM: 	// same as THE BACK OF, so fall through
		 case LAST: 	// same as THE BACK OF, so fall through
		 case RIGHT: 	// same as THE BACK OF, so fall through
		 // size() is the append position that List.add accepts.
		 case BACK: return list.size(); 
		 case FIRST: 	// same as THE FRONT OF, so fall through
		 case TOP: 		// same as THE FRONT OF, so fall through
		 case LEFT: 	// same as THE FRONT OF, so fall through
		 case FRONT: return 0;
		 default: throw new IllegalArgumentException("bad Position for list.indexOf:"+position); 
		 }
	}

	/**
	 * Returns the integer index of a {@link List} corresponding to the <i>relative</i> location of an element in that <i>list</i>.
	 */
	public static int indexOf(RelativeLocation<?, ?> location, List<?> list)
	{
		Object reference = location.getReference();
		Object position = location.getRelation();
		// The reference is resolved recursively, so it may itself be an Integer, a Position, a
		// nested RelativeLocation or an element.
		int index = indexOf(reference, list);
		try
		{
			// A relation that is not a Position becomes an IllegalArgumentException through the
			// catch below.
			switch ((Position)position)
			{
			case BELOW: 		// fall through
			case BEHIND:		// fall through
			case NEXT: 			// fall through
			// "After" relations insert one past the reference.
			case ARIGHT:  return index + 1; 
			case AFORE: 		// fall through
			case PREVIOUS: 		// fall through
			case ALEFT:  		// fall through
			// "Before" relations return the reference's own index; inserting there shifts the
			// reference right.
			case ABOVE: return index;
			default: throw new IllegalArgumentException("unsupported Position value:" + position); 
			}
		}
		catch (ClassCastException e) { throw new IllegalArgumentException("incorrect relation type: " + position.getClass().getName()); }
	}

	
	//*******************************************************************************************
	//	Methods For Lists Being Accessed By A Filter
	//*******************************************************************************************
	/**
	 * Gets an element in a {@link List} by index, <i>after</i> filtering.
	 * 
	 * @return the object in <i>list</i> corresponding to the object with virtual index <i>index</i>
	 * of the list <i>filtered by</i> the given {@link Criterion}.
	 */
	public static <T> T get(int index, Criterion<? super T> filter, List<? extends T> list)
	{
		return  (new FilteredIterator<T>(list.iterator(), filter)).skip(index);
	}
	/**
	 * Gets an element in a {@link List} by index, <i>after</i> filtering and combining
	 * multiple lists.  <code>get(2, filter, list)</code> 
	 * is functionally equivalent to combining and filtering the supplied list.
	 * 
	 * @return the object in <i>list</i> corresponding to the object with virtual index <i>index</i>
	 * of the list <i>filtered by</i> the given {@link Criterion}.
	 */
	public static <T> T get(int index, Criterion<? super T> filter, List<? extends T>...lists)
	{
		CombinedIterator<T> combLists = new CombinedIterator<T>(lists);
		FilteredIterator<T> filterComb = new FilteredIterator<T>(combLists, filter);
		return filterComb.skip(index);
	}

	/**
	 * Returns the real index (corresponding to that of the parent) that corresponds
	 * to the virtual index (corresponding to that of a filtered list).
	 * 
	 * @param index the location to get.
	 * @param filter the filtering criterion to use.
	 * @param list the source list.
	 */
	public static <T> int realIndexOf(int index, Criterion<? super T> filter, List<? extends T> list)
	{
		// The list iterator stops right after the filtered element, so equal elements are told apart.
		ListIterator<? extends T> it = list.listIterator();
		new FilteredIterator<T>(it, filter).skip(index);
		return it.previousIndex();
	}
	
	/**
	 * Returns the virtual index (index of the filtered list) that corresponds
	 * to the given element.
	 *
	 * @param element the element to locate.
	 * @param filter the filtering criterion to use.
	 * @param lists the source lists to combine.
	 */
	public static <T> int virtualIndexOf(T element, Criterion<? super T> filter, List<? extends T>...lists)
	{
		CombinedIterator<T> combLists = new CombinedIterator<T>(lists);
		FilteredIterator<T> filterComb = new FilteredIterator<T>(combLists, filter);
		return filterComb.skip(element);

	}
	
	
	
	
	
	
	
} // end class Lists
