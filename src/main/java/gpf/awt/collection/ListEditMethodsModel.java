/*
 * Carries out edit operations on the list held by a ListLocator. get, remove and delete accept
 * only MATCH locators and use every index in them. add, copy, copyData and move use only the
 * locator's first index together with its relation: BEFORE inserts at that index, AFTER one place
 * past it, FIRST at the front, and MATCH or any other relation appends. copy and copyData insert
 * duplicates made through Duplicable, while add and move insert the same objects. move inserts the
 * elements read from its source locator at the target without removing anything.
 */
package gpf.awt.collection;

import gpf.awt.edit.EditMethodsModel;
import gpf.pattern.ListLocator;

import gpi.core.Duplicable;
import gpi.topic.Position;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListEditMethodsModel<E> implements EditMethodsModel<ListLocator<List<E>>>{

	@Override
	public void add(Object[] objects, ListLocator<List<E>> loc) {
		List<E> list = loc.getList();
		// ref stays -1 when the locator has no index. BEFORE then calls addAll(-1, …), which List
		// rejects with IndexOutOfBoundsException, and AFTER inserts at 0.
		int ref = -1;
		if(loc.getReference().length > 0){
			ref = loc.getReference()[0];
		}
		Position pos = loc.getRelation();
		List<E> toAdd = new ArrayList<>();
    // E is erased at runtime, so the elements are not type-checked here.
    for (E copy : (E[])objects) {
      toAdd.add(copy);
    }
		switch (pos) {
		case MATCH:
			//unknown
			list.addAll(toAdd);
			break;
		case BEFORE:
			list.addAll(ref, toAdd);
			break;
		case AFTER:
			// For example, a ref of 2 inserts the elements starting at index 3.
			list.addAll(ref+1, toAdd);
			break;
		case FIRST:
			list.addAll(0, toAdd);
			break;
		default:
			list.addAll(toAdd);
			break;
		}
	}

	@Override
	public void copy(ListLocator<List<E>> location, ListLocator<List<E>> loc) {
		List<E> list = loc.getList();
		int ref = -1;
		if(loc.getReference().length > 0){
			ref = loc.getReference()[0];
		}
		Position pos = loc.getRelation();
		List<E> toAdd = new ArrayList<>();
			// get collects every source element before anything is inserted, so inserting into the
			// same list cannot shift the sources.
			for (Object copy  : get(location)) {
        // Each source element must implement Duplicable, or the cast throws ClassCastException.
        toAdd.add((E)((Duplicable)copy).copy());
      }
		switch (pos) {
		case MATCH:
			//match or last
			list.addAll(toAdd);
			break;
		case BEFORE:
			list.addAll(ref, toAdd);
			break;
		case AFTER:
			list.addAll(ref+1, toAdd);
			break;
		case FIRST:
			list.addAll(0, toAdd);
			break;
		default:
			list.addAll(toAdd);
			break;
		}
		
	}

	@Override
	public void copyData(Object[] objects, ListLocator<List<E>> loc) {
		List<E> list = loc.getList();
		int ref = -1;
		if(loc.getReference().length > 0){
			ref = loc.getReference()[0];
		}
		Position pos = loc.getRelation();
		List<E> toAdd = new ArrayList<>();
		for (Object copy : objects){
		  toAdd.add((E)((Duplicable)copy).copy());
		}
		switch (pos) {
		case MATCH:
			//match or last
			list.addAll(toAdd);
			break;
		case BEFORE:
			list.addAll(ref, toAdd);
			break;
		case AFTER:
			list.addAll(ref+1, toAdd);
			break;
		case FIRST:
			list.addAll(0, toAdd);
			break;
		default:
			list.addAll(toAdd);
			break;
		}
		
	}

	@Override
	public void delete(ListLocator<List<E>> loc) {
		List<E> list = loc.getList();
		int[] ref = loc.getReference();
		Position pos = loc.getRelation();
		if(pos != Position.MATCH) {
			throw new RuntimeException("cannot delete at position other than MATCH");
		}
		// removeAll removes every element equal to a selected one, not just the one at the given
		// index. For example, [a,b,a] with index 0 loses both a's.
		Set<E> toDelete = new HashSet<>();
		for (int i : ref) {
			toDelete.add(list.get(i));
		}
		list.removeAll(toDelete);
	}

	@Override
	public Object[] get(ListLocator<List<E>> loc) {
		List<E> list = loc.getList();
		int[] ref = loc.getReference();
		Position pos = loc.getRelation();
		// Only MATCH locators can be read. Any other relation throws.
		if(pos != Position.MATCH) {
			throw new RuntimeException("cannot delete at position other than MATCH");
		}
		List<E> located = new ArrayList<>();
		for (int i : ref) {
			located.add(list.get(i));
		}
		// Kept in the locator's index order, and a repeated index yields the element twice.
		Object[] res = new Object[located.size()];
		for(int i = 0; i<res.length;i++){
			res[i] = located.get(i);
		}
		return res;
	}

	@Override
	public void move(ListLocator<List<E>> location, ListLocator<List<E>> loc) {
		List<E> list = loc.getList();
		int ref = -1;
		if(loc.getReference().length > 0){
			ref = loc.getReference()[0];
		}
		Position pos = loc.getRelation();
		// move reuses the located objects themselves, not copies.
		Object[] tmp = get(location);
		List<E> toAdd = new ArrayList<>();
		for (Object o : tmp) {
			toAdd.add((E)o);
		}
		switch (pos) {
		case MATCH:
			//match or last
			list.addAll(toAdd);
			break;
		case BEFORE:
			list.addAll(ref, toAdd);
			break;
		case AFTER:
			list.addAll(ref+1, toAdd);
			break;
		case FIRST:
			list.addAll(0, toAdd);
			break;
		default:
			list.addAll(toAdd);
			break;
		}
		
	}

	@Override
	public Object[] remove(ListLocator<List<E>> loc) {
		List<E> list = loc.getList();
		int[] ref = loc.getReference();
		Position pos = loc.getRelation();
		if(pos != Position.MATCH) throw new RuntimeException("cannot delete at position other than MATCH");
		// The list keeps the index order and any repeats for the returned array, but removeAll
		// still removes every equal occurrence from the list.
		List<E> toDelete = new ArrayList<>();
		for (int i : ref) {
			toDelete.add(list.get(i));
		}
		list.removeAll(toDelete);
		Object[] res = new Object[toDelete.size()];
		for(int i = 0; i<res.length;i++){
			res[i] = toDelete.get(i);
		}
		return res;
	}
	
}
