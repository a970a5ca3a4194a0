/*
 * Sorting helpers for int and String arrays and for a Vector of Strings. Quick sort picks the
 * middle element as pivot, partitions in place and recurses on both halves. Bubble sort shortens
 * each pass. Each sort works in place and returns the object it was given. The Vector form sorts
 * case-insensitively through the String quick sort.
 */
package com.almenix.nfx.util;

import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

public class Sort {
	
	//	test this class w/ String[]'s ie) "1.8.1.2" , "18.7.3" , "0.0.1.0"
	public static Vector quickSort( Vector data ) {
		int size = data.size();
		// Empty input must return here: with size 0, the call below would read data[(0 + -1)/2],
		// which is data[0] of an empty array.
		if( size == 0 ) {
			return data;
			}
		String[] array = new String[size];
		Enumeration values = data.elements();
		int i = 0;
		while( values.hasMoreElements() ) {
			// Every element must be a String, or the cast throws.
			array[i] = (String) values.nextElement();
			i++;
			}
		array = quickSort( array, 0, size-1 );
		// The sorted values are put back into the caller's Vector, which is also the return value.
		data.removeAllElements();
		for( i=0; i<size; i++ ) {
			data.addElement( array[i] );
			}
		return data;
		}
	
	/**
	 * Sorts data[left..right] inclusive, so both bounds must be valid indices. Example: [3,1,2]
	 * with pivot 1 swaps to [1,3,2], then the recursion on 1..2 with pivot 3 gives [1,2,3].
	 */
	public static int[] quickSort( int[] data, int left, int right ) {
		int original_left = left;
		int original_right = right;
		int mid = data[(left + right)/2];
		while( true ) {
			while( data[left] < mid ) {
				left++;
				}
			while( mid < data[right] ) {
				right--;
				}
			if( left <= right ) {
				int tmp = data[left];
				data[left] = data[right];
				data[right] = tmp;
				left++;
				right--;
				}
			// Once the cursors cross, the left part ends at right and the right part starts at
			// left. Each part is recursed on only if it holds more than one element.
			if( left > right ) {
				if( original_left < right ) {
					data = quickSort( data, original_left , right );
					}
				if( left < original_right ) {
					data = quickSort( data, left, original_right );
					}
					break;
				}
			}
		return data;
		}
		
	public static String[] quickSort( String[] data, int left, int right ) {
		int original_left = left;
		int original_right = right;
		String mid = data[(left + right)/2];
		while( true ) {
			// Comparisons use lower-cased text, so strings that differ only in case count as equal
			// and may end up in either order.
			while( data[left].toLowerCase().compareTo(mid.toLowerCase()) < 0) {
				left++;
				}
			while( mid.toLowerCase().compareTo(data[right].toLowerCase()) < 0 ) {
				right--;
				}
			if( left <= right ) {
				String tmp = data[left];
				data[left] = data[right];
				data[right] = tmp;
				left++;
				right--;
				}
			if( left > right ) {
				if( original_left < right )
					data = quickSort( data, original_left , right );
				if( left < original_right )
					data = quickSort( data, left, original_right );
				break;
			}
		}
		return data;
	}	
	
	public static int[] bubbleSort( int[] data ) {
		int change = 0;
		int len = data.length-1;
		do {
			change = 0;
			for( int i=0; i < len; i++ ) {
				if( data[i] > data[i+1] ) {
					int tmp = data[i];
					data[i] = data[i+1];
					data[i+1] = tmp;
					// The last swap index bounds the next pass, since everything after it is
					// already in place. A last swap at index 0, or no swap at all, ends the loop.
					change = i;
					}
				}
			len = change;
			} while( change != 0 );
		return data;
		}
		
	public static String[] bubbleSort( String[] data ) {
		int change = 0;
		int len = data.length-1;
		do {
			change = 0;
			for( int i=0; i< len; i++ ) {
				// Unlike the String quick sort, this compares case-sensitively.
				if( data[i].compareTo( data[i+1] ) > 0 ) {
					String tmp = data[i];
					data[i] = data[i+1];
					data[i+1] = tmp;
					change = i;
					}
				}
			len = change;
			} while( change != 0 );
		return data;
		}
		
	private static int[] randomize( int[] data ) {
		Random r = new Random();
		for( int i=0; i<data.length; i++ ) {
			data[i] = r.nextInt();
			}
		return data;
		}
	
	// debug
	private static void results( int[] data ) {
		for( int i=0; i<data.length; i++ ) {
			}
		}
		
	// debug
	private static void results( String[] data ) {
		for( int i=0; i<data.length; i++ ) {
			System.out.println( data[i] );
			}
		}
		
	// debug	
	public static void main( String args[] ) {
		String[] data = { "3.4" , "9.2.4.5" , "1.2.8.7" , "0.76.23" , "7.9" , "8.1.2" };
		long starttime = System.currentTimeMillis();
		data = bubbleSort( data );
		System.out.println( "Time used (millisecondes)" + (System.currentTimeMillis() - starttime) );
		results( data );

		String[] data2 = { "1.8.0.2" , "0.2.4.5" , "1.2.8.7" , "0.76.23" , "7.9" , "8.1.2" };
		starttime = System.currentTimeMillis();
		data2 = quickSort( data2 , 0 , data.length-1 );
		System.out.println( "Time used (millisecondes)" + (System.currentTimeMillis() - starttime) );
		results( data2 );

		}
	}
