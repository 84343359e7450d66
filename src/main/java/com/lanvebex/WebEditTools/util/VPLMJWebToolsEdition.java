/*
 * Adds, creates and removes product structure links in the PLM model from web table requests. Each
 * public method builds a modeler session from the context and request parameters, opens it, gets
 * the product authoring modeler, works through the identification, navigation and authoring
 * service providers, then commits. Each method closes its session in a finally block. The session
 * must be opened before core access or the modeler is requested. The methods keep no state between
 * calls, so every instance from getEditToolInstance behaves the same.
 */
package com.lanvebex.WebEditTools.util;

import com.lanvebex.WebNavTools.util.VPLMJWebToolsM1Util;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicAttributeItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicFactory;
import com.lanvebex.platform.model.Oxid;
import com.lanvebex.platform.model.itf.IOxidService;
import com.lanvebex.platform.model.itf.nav.INavBusConnection;
import com.lanvebex.platform.model.itf.nav.INavBusObject;
import com.lanvebex.platform.model.itf.nav.IOxIdentifiable;
import com.lanvebex.platform.model.product.services.ProductBrowseProvider;
import com.lanvebex.platform.model.services.AuthoringServicesProvider;
import com.lanvebex.platform.model.services.IdentificationServicesProvider;
import com.lanvebex.platform.model.services.NavigationServicesProvider;
import com.lanvebex.vplm.data.PLMxJExpandSet;
import com.lanvebex.vplm.data.PLMxJResultSet;
import com.lanvebex.vplm.data.interfaces.IPLMxExpandNode;
import com.lanvebex.vplm.interfaces.access.IPLMxCoreAccess;
import com.lanvebex.vplm.modeler.PLMCoreModelerSession;
import com.lanvebex.vplm.modeler.entity.PLMxEntityDef;
import com.lanvebex.vplm.modeler.entity.PLMxRefInstanceEntity;
import com.lanvebex.vplm.productNav.interfaces.IVPLMProductNav;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import matrix.db.Context;

/**
 * Stateless helper whose methods each open their own modeler session on the caller's context.
 */
public final class  VPLMJWebToolsEdition {
	
	/** the core access **/
	private static IPLMxCoreAccess _coreAccess;
	
	/**
	 * Private so that callers obtain instances only through getEditToolInstance.
	 */
	private VPLMJWebToolsEdition() { }
	/**
	 * Each call returns a fresh instance; instances hold no state.
	 */
	public static VPLMJWebToolsEdition getEditToolInstance() {
		return new VPLMJWebToolsEdition();
	}
	
	/**
	 * Connects each product selected in the table rows under the assembly given by objectId.
	 * A failure is printed and thrown to the caller.
	 */
	public void mdlAddExistingPrd(Context  ctx, HashMap params) throws Exception {

		// objectId names the assembly that receives the products, and emxTableRowId holds the
		// selected rows; a missing key yields null and a value of another type fails the cast.
		@SuppressWarnings("unchecked")
		String objectId = (String)params.get("objectId");
		@SuppressWarnings("unchecked")
		String mtableRowIds[] = (String[])params.get("emxTableRowId");
		// The session is built before the try block, so if building it fails there is nothing for
		// the finally block to close and the exception goes straight to the caller.
		PLMCoreModelerSession _session =  com.lanvebex.WebNavTools.util.VPLMJWebToolsM1Util.initializeM1SessionParameters(ctx, params);
		
		try {
        
        	//OPEN SESSION
        	 _session.openSession();
        	 
        	 //GET COREACCESS
        	 IPLMxCoreAccess iPlmxCoreAccess = _session.getVPLMAccess();
        	 
        	//GET MODELER
        	String productModelerId = "com.lanvebex.vplm.productAuthoring.implementation.VPLMProductAuthoring";
        	IVPLMProductNav productModeler = null;
        	// The modeler is used here only to turn the web object id and the table row ids into
        	// PLM ids.
        	productModeler = (IVPLMProductNav) _session.getModeler(productModelerId);
		  
		 com.lanvebex.WebNavTools.util.VPLMJWebToolsM1Util jwebTU =   com.lanvebex.WebNavTools.util.VPLMJWebToolsM1Util.getM1UtilInstance();
		 String parentAssyPlmId = jwebTU.getPlmId(objectId, productModeler);
         // The result holds one PLM id per selected row, and the loop below connects them one at a
         // time.
         String plmIds[] = jwebTU.getPlmIds(mtableRowIds, productModeler);
         
         for (int i = 0; i < plmIds.length; ++i) {                
        	// Reads the product's stored properties; the first row's entity is used only for its
        	// PLM_ExternalID.
        	PLMxJResultSet rs = iPlmxCoreAccess.getProperties(plmIds[i]);
			PLMxEntityDef plmxe = null;
			if(rs != null){
				if(rs.next()){
					plmxe = rs.extractEntityFromRow();
				}
			}
        	// A null result set and an empty one both end here, and products connected in earlier
        	// iterations have already been committed by then.
        	if(plmxe == null) throw new Exception("the prd to add is null"); 
        	String existingExternalId = (String) plmxe.getAttributes().get("PLM_ExternalID");
		//create
		/** the rel attributes **/
		Hashtable<Object, Object> relAttributes = new Hashtable<Object, Object>(1);
		
		IOxidService oxidService = IdentificationServicesProvider.getOxidService();
		
		//get Oxid
		Oxid oxidParent =  oxidService.getOxidFromPid(ctx, parentAssyPlmId);
		// The parent is looked up again on every iteration, although its PLM id stays the same.
		INavBusObject parentAssyINavBusObject = NavigationServicesProvider.getNavBusProvider().createNavBusObject(ctx, oxidParent);
		//get the INavBusObject of the product to add
		Oxid oxidToAdd =  oxidService.getOxidFromPid(ctx, plmIds[i]);
		INavBusObject prdToAdd = NavigationServicesProvider.getNavBusProvider().createNavBusObject(ctx, oxidToAdd);
		//retrieve the attribute "PLM_ExternalID"
		IPLMDictionaryPublicAttributeItf dictionaryAttributePLM_ExternalID = (new IPLMDictionaryPublicFactory()).getDictionary().getClass(ctx, "VPMInstance").getAttribute(ctx, "PLM_ExternalID");
		//update the rel attributes
		
		relAttributes.put(dictionaryAttributePLM_ExternalID, existingExternalId + "-1-");
		
		//connect the new product
		INavBusObject rel = null;
		//Create the connection
		rel = AuthoringServicesProvider.getConnectionAuthoringServices().insert(ctx,parentAssyINavBusObject,prdToAdd,null,null, relAttributes, null, null);

		// A null result reaches the catch below, where it is printed and rethrown like any other
		// failure.
		if (rel == null) {
			throw new Exception("No product added");
		} 
		
		// Commits once per product, so if the third product fails, the first two stay connected.
		_session.commitSession(false);
         }//END FOR         
		} catch (Exception  ex) {
			// Printing and then rethrowing the same object lets the caller see the original
			// exception type and message.
			ex.printStackTrace();
			throw ex;
		} finally {
    		// Always closes the session, whether or not the loop finished.
    		_session.closeSession(true);
		}
	}
	
	/**
	 * Creates one product of dictionary class PLMProductDS from request parameters and returns the
	 * identifiers the modeler gives for it; any failure inside the try is only printed, so the
	 * caller then receives null.
	 */
	public String[] mdlCreatePrd(Context  ctx, HashMap params) throws Exception{
		String plmIds[] = null;			
		
			String externalId =(String)params.get("PLM_ExternalID");
			String description =(String)params.get("V_description");
			String type =(String)params.get("type");
			String industrialCode =(String)params.get("V_IndustryCode");
			String objectNumberOEM =(String)params.get("V_StdNumber");
			String codeSupplier =(String)params.get("V_Supplier");
			String nameSupplier =(String)params.get("V_SupplierName");
			// Unlike the other methods, the session is built only after all attribute parameters
			// have been read.
			PLMCoreModelerSession _session =  com.lanvebex.WebNavTools.util.VPLMJWebToolsM1Util.initializeM1SessionParameters(ctx, params);
			try {	        
			  
				//OPEN SESSION
				_session.openSession();
				//GET COREACCESS
				IPLMxCoreAccess iPlmxCoreAccess = _session.getVPLMAccess();

			  //create
			  /** the instance attributes **/
			     Hashtable<Object, Object> instanceAttributes = new Hashtable<Object,Object>(1);
			     // Hashtable rejects null values, so an absent request parameter throws a
			     // NullPointerException here, which is printed below and leads to a null return.
			     instanceAttributes.put("PLM_ExternalID", externalId);
			     instanceAttributes.put("V_description", description);
			     instanceAttributes.put("V_IndustryCode", industrialCode);
			     instanceAttributes.put("V_StdNumber", objectNumberOEM);
			     instanceAttributes.put("V_Supplier", codeSupplier);
			     instanceAttributes.put("V_SupplierName", nameSupplier);
			     
				INavBusObject prd = null;
				//create the new product
				try {
					// Any error from the factory is replaced by a generic exception, and the
					// original exception is not kept.
					prd = (INavBusObject)ProductBrowseProvider.get3DPartFactory().create3DPartFromType(ctx,(new IPLMDictionaryPublicFactory()).getDictionary().getClass(ctx, "PLMProductDS"), null, instanceAttributes,null, null,null,null);
				} catch (Exception  e) { throw new Exception("Exception while creation"); }
				
				// The commit comes before the modeler lookup and the id conversion, so the product
				// stays stored even if those later steps fail.
				_session.commitSession(false);
				
				/**
              * GET MODELER 
              **/
		    	String productModelerId = "com.lanvebex.vplm.productAuthoring.implementation.VPLMProductAuthoring";
		    	IVPLMProductNav productModeler = null;
		    	productModeler = (IVPLMProductNav) _session.getModeler(productModelerId);

				// the return
				List plmIdList = new ArrayList();				
				   
				if (prd != null) {
					// The created object is cast to IOxIdentifiable to read its physical id.
					Oxid oxid = ((IOxIdentifiable)prd).getOxid();
					plmIdList.add(oxid.getPhysicalid());
					
					// The list always holds exactly one physical id, the new product's, and the
					// modeler converts it into the returned identifiers.
					plmIds = productModeler.getBusinessObjectIdentifiers(plmIdList);
				}else throw new Exception("No product created");
			}
            catch (Exception  e) {
				// The exception is not rethrown, so plmIds keeps its initial null.
				e.printStackTrace();				
			}
			finally {
    			_session.closeSession(true);
			}	
		return plmIds;
	}

	
	//disconnect a particular product node
	public int mdlRemovePrd(Context  ctx, HashMap params) throws Exception{
		// CREATE ENV OBJECT
		PLMCoreModelerSession _session = com.lanvebex.WebNavTools.util.VPLMJWebToolsM1Util.initializeM1SessionParameters(ctx, params);
		try {
			
    		// OPEN SESSION
    		_session.openSession();
    		
    		// GET COREACCESS
    		IPLMxCoreAccess iPlmxCoreAccess = _session.getVPLMAccess();

			// Here emxTableRowId is read as a single String, while mdlAddExistingPrd reads the
			// same key as an array.
			String objectId = (String) params.get("emxTableRowId");

			/**
             * GET MODELER 
             **/
	    	String productModelerId = "com.lanvebex.vplm.productAuthoring.implementation.VPLMProductAuthoring";
	    	IVPLMProductNav productModeler = null;
	    	productModeler = (IVPLMProductNav) _session.getModeler(productModelerId);
	    	
	    	VPLMJWebToolsM1Util jwebTU =  com.lanvebex.WebNavTools.util.VPLMJWebToolsM1Util.getM1UtilInstance();
		 	String parentAssyPlmId = jwebTU.getPlmId(objectId, productModeler);
		 	
		 	// Returning from inside the try still runs the finally block, so the session is closed
		 	// on this path as well.
		 	if (0 == parentAssyPlmId.length()) {
		 		return 2;
		 	}
		 	
		 	String plmIds[] = null;
		 	
		 	//retrieve the node
			IPLMxExpandNode node = null;
 
			//find where the product is used
			PLMxJExpandSet epandSet = null;	 
		
			IPLMxExpandNode root = null;		
            try {  	
          	  // whereUsed lists the objects that use the selected product, and only the first
          	  // child of the returned root is kept as the parent node.
          	  epandSet = productModeler.whereUsed(parentAssyPlmId);
          	  
          	  if(epandSet!= null){
          		  root = (IPLMxExpandNode) epandSet.getRoot();
          		  
          	  // If a root has been returned, just get its first child
          			if(root != null){
          			       Enumeration childrenList = null;                   
          			       childrenList = (root != null) ? root.getChildren() : null;
          			       node = (IPLMxExpandNode) childrenList.nextElement();
          			}      		 
          		  		
          	  }
          	  
                  
        } catch (Exception  e) { throw e; }
            // Expand
            PLMxJExpandSet pXESet = productModeler.expand (node.getPLMID(), null, null, 1, 1);
            
            // the product must not be instantiated more than once under the parent
            int occurrences = 0;
            if(pXESet!= null){
          	  IPLMxExpandNode expandRoot = (IPLMxExpandNode) pXESet.getRoot();
          	  Enumeration children = (expandRoot != null) ? expandRoot.getChildren() : null;
          	  while (children != null && children.hasMoreElements()) {
          		  // The first matching child sets occurrences to 1, and a second match returns 1
          		  // before anything is deleted.
          		  if (0 == ((IPLMxExpandNode) children.nextElement()).getPLMID().compareTo(parentAssyPlmId)) {
          			  if (1 == occurrences) return 1;
          			  occurrences = 1;
          		  }
          	  }
            }
            
          java.util.List<String> plmIdList = new java.util.ArrayList<String>();
          // The instance PLM id of the where-used node identifies the link to delete.
          plmIdList.add(node.getInstPLMID());
          plmIds = plmIdList.toArray(new String[0]);
          PLMxJResultSet rs = iPlmxCoreAccess.getProperties(plmIds[0]);
          rs.next();
          
          
          //retrieve the instance entity
			 PLMxRefInstanceEntity refEntity = (PLMxRefInstanceEntity) rs.extractEntityFromRow();
			 
			 
             // Disconnect
             try {
            	// get Oxid
            	IOxidService oxidService = IdentificationServicesProvider.getOxidService();
         		// The instance id becomes an Oxid and then a connection object, so the delete
         		// removes the link and not the product itself.
         		Oxid oxidToRemove =  oxidService.getOxidFromPid(ctx, plmIds[0]);
         		INavBusConnection prdNavBusConnection = NavigationServicesProvider.getNavBusProvider().createNavBusConnection(ctx, oxidToRemove);
            	AuthoringServicesProvider.getConnectionAuthoringServices().delete(ctx, prdNavBusConnection, null);
            	
    			// The commit runs only after the delete call has returned without an exception.
    			_session.commitSession(false);

              } catch (Exception  e) {
            	  throw e;
              }    	  
            
		} catch (Exception  e) {
			e.printStackTrace();			
			throw e;
		} finally {
			_session.closeSession(true);
		}
		
		// Reached only after the commit above, and after the finally block has closed the session.
		return 0;
	}
	
	
}
