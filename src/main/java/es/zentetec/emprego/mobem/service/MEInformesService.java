/*
 * Builds SOAP report requests for the current user, sends them, and returns the report text that
 * the service sends back. requestReport picks one of four private builders by report name. Each
 * builder reads its own keys from the parameter map into PropertyInfo children and passes them,
 * with the matching SOAP request name, to getReportResponse. That method wraps the children in a
 * request that carries a header with the user's token and an element with the user's identity
 * document from MEData. It then posts the request and maps SOAP faults and other failures onto the
 * ME exception types.
 */
package es.zentetec.emprego.mobem.service;

import es.zentetec.emprego.mobem.MEData;
import es.zentetec.emprego.mobem.exception.MEClaveNoValidaException;
import es.zentetec.emprego.mobem.exception.MEConexionException;
import es.zentetec.emprego.mobem.exception.MEConexionServiciosException;
import es.zentetec.emprego.mobem.exception.MEDispositivoBloqueadoException;
import es.zentetec.emprego.mobem.exception.MEFalloDeAutenticacionException;
import es.zentetec.emprego.mobem.exception.MEServiciosNoActivosException;
import es.zentetec.emprego.mobem.exception.MEUsuarioNoValidoException;
import es.zentetec.emprego.mobem.utils.Log;
import es.zentetec.emprego.mobem.utils.Utils;
import es.zentetec.emprego.mobem.utils.soap.SoapClient;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class MEInformesService {

    /**
     * Report names accepted by requestReport. getReportService also returns them, so the same
     * string selects the builder here and names the service in the HTTP headers.
     */
    public static final String INFORME_DEMANDANTE_EMPLEO = "informeDemandanteEmpleo";
    public static final String INFORME_INSCRIPCION_RECHAZO = "certificadoInscripcionRechazo";
    public static final String INFORME_MOVILIDAD_GEOGRAFICA = "informeMovilidadGeografica";
    public static final String INFORME_PERIODOS_INSCRIPCION = "informePeriodoInscripcion";


    /**
     * SOAP request element names, one per report. getReportResponse uses them as the request
     * element and getReportService maps each back to its report name, so a new report needs an
     * entry in both switches.
     */
    public static final String SOAP_DEMANDANTE_EMPLEO = "InformeDemandanteEmpleoRequest";
    public static final String SOAP_INFORME_INSCRIPCION_RECHAZO = "InformeInscripcionRequest";
    public static final String SOAP_MOVILIDAD_GEOGRAFICA = "InformeMovilidadGeograficaRequest";
    public static final String SOAP_INFORME_PERIODOS_INSCRIPCION = "InformePeriodosInscripcionRequest";

    private static final String SOAP_URL = "https://mobemws-emprego.zentetec.gal/esbcpro/";

    private static final String NAMESPACE_MOBILIDADE = "http://emprego.zentetec.es/mobem/schema/mobemInformes";
    private static final String NAMESPACE_SERVICE = "http://emprego.zentetec.es/xpta/xpta/service";

    /**
     * Passed with the service name to Utils.getHttpHeaderList on every request.
     */
    private static final String SOAP_KEY = "YOUR_SOAP_KEY";

    /**
     * A null tipo throws NullPointerException from the string switch, and an unknown name throws
     * IllegalArgumentException straight to the caller, since no catch surrounds this switch. For
     * example, INFORME_PERIODOS_INSCRIPCION runs generarInformePeriodosInscripcion, which sends
     * InformePeriodosInscripcionRequest, and getReportService turns that back into
     * informePeriodoInscripcion for the headers.
     */
    public static String requestReport(String tipo, Map<String, Object> parametros) throws MEDispositivoBloqueadoException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEClaveNoValidaException, MEFalloDeAutenticacionException, MEUsuarioNoValidoException {

        switch (tipo) {
            case (INFORME_MOVILIDAD_GEOGRAFICA):
                return generateInformeMobilidadeGeografica(parametros);
            case (INFORME_PERIODOS_INSCRIPCION):
                return generarInformePeriodosInscripcion(parametros);
            case (INFORME_DEMANDANTE_EMPLEO):
                return generateInformeDemandanteEmprego(parametros);
            case (INFORME_INSCRIPCION_RECHAZO):
                return generarInformeInscripcionRechazo(parametros);
            default:
                throw new IllegalArgumentException("Tipo de informe no reconocido " + tipo);
        }
    }


    /**
     * Funcion que solicita a Mobem un informe
     *
     * @param tipo  Nome da petición SOAP do informe. Ver MEInformesService.SOAP_*
     * @param props Properties específicos do informe en curso
     * @return A resposta do servizo co informe solicitado
     * @throws MEDispositivoBloqueadoException
     * @throws MEServiciosNoActivosException
     * @throws MEConexionServiciosException
     * @throws MEConexionException
     * @throws MEClaveNoValidaException
     * @throws MEFalloDeAutenticacionException
     * @throws MEUsuarioNoValidoException
     */
    private static String getReportResponse(String tipo, Set<PropertyInfo> props) throws MEUsuarioNoValidoException, MEDispositivoBloqueadoException, MEClaveNoValidaException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEFalloDeAutenticacionException {


        // The identity fields are read before the try block, so a failure while reading them is
        // not converted into MEConexionException.
        final String dniTipo = MEData.getInstance().getUsuario().getDni().getTipo();
        final String dniNumero = MEData.getInstance().getUsuario().getDni().getNumero();
        final String dniLetra = MEData.getInstance().getUsuario().getDni().getLetra();

        // The request element is named after tipo and receives the header first, then the person
        // element, then the report-specific properties.
        SoapObject request = new SoapObject(NAMESPACE_MOBILIDADE, tipo);
        SoapObject header = new SoapObject(NAMESPACE_MOBILIDADE, "header");

        PropertyInfo info = new PropertyInfo();
        info.setNamespace(NAMESPACE_SERVICE);
        info.setName("operationId");

        PropertyInfo info2 = new PropertyInfo();
        info2.setNamespace(NAMESPACE_SERVICE);
        info2.setName("functionId");

        // The header's token is taken from the current user in MEData.
        PropertyInfo info3 = new PropertyInfo();
        info3.setNamespace(NAMESPACE_SERVICE);
        info3.setName("token");
        info3.setValue(MEData.getInstance().getUsuario().getToken());

        header.addProperty(info);
        header.addProperty(info2);
        header.addProperty(info3);

        request.addSoapObject(header);

        String elementName;

        // The inscription report expects the identity under idPersonaFisica, while the other three
        // reports use identificadorPersona. The comparison ignores case.
        if (tipo.equalsIgnoreCase(SOAP_INFORME_INSCRIPCION_RECHAZO)) {
            elementName = "idPersonaFisica";
        } else {
            elementName = "identificadorPersona";
        }

        SoapObject persona = new SoapObject(NAMESPACE_MOBILIDADE, elementName);

        PropertyInfo tipodni = new PropertyInfo();
        tipodni.setNamespace(NAMESPACE_MOBILIDADE);
        tipodni.setName("tipo");
        tipodni.setValue(dniTipo);


        PropertyInfo numerodni = new PropertyInfo();
        numerodni.setName("numero");
        numerodni.setNamespace(NAMESPACE_MOBILIDADE);
        numerodni.setValue(dniNumero);

        PropertyInfo letradni = new PropertyInfo();
        letradni.setNamespace(NAMESPACE_MOBILIDADE);
        letradni.setName("letra");
        letradni.setValue(dniLetra);


        persona.addProperty(tipodni);
        persona.addProperty(numerodni);
        persona.addProperty(letradni);

        request.addSoapObject(persona);

        // props is a HashSet, so these children are appended in the set's iteration order rather
        // than in the order the builder added them.
        props.forEach(request::addProperty);

        // SOAP 1.0 serialization envelope. After the call the response is read back from this same
        // envelope.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);

        envelope.setOutputSoapObject(request);
        try {
            SoapClient.getInstance().request(
                    SOAP_URL,
                    envelope,
                    Utils.getHttpHeaderList(
                            SOAP_KEY,
                            getReportService(tipo)
                    )
            );

            // The response is expected to be a single primitive. Any other shape raises
            // ClassCastException, which the last catch turns into MEConexionException.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

            // The primitive's text is returned unchanged to requestReport's caller.
            return response.toString();
        } catch (SoapFault soapFault) {

            Log.e("Message: " + soapFault.getMessage());
            // Each known fault message maps to one ME exception, and any other message maps to
            // MEConexionException. These are thrown from inside a catch block, so the later catch
            // clauses of this try do not intercept them.
            if ("UsuarioNoValidoException".equals(soapFault.getMessage()))
                throw new MEUsuarioNoValidoException();
            else if ("DispositivoBloqueadoException".equals(soapFault.getMessage()))
                throw new MEDispositivoBloqueadoException();
            else if ("ErrorClaveNoValidaException".equals(soapFault.getMessage()))
                throw new MEClaveNoValidaException("ClaveNoValidaException");
            else if ("ErrorServicioInactivoException".equals(soapFault.getMessage()))
                throw new MEServiciosNoActivosException("ServicioInactivoException");
            else if ("ErrorConexionServiciosException".equals(soapFault.getMessage()))
                throw new MEConexionServiciosException("ConexionServiciosException");
            else
                throw new MEConexionException();


        } catch (MEFalloDeAutenticacionException e) {
            // This clause comes ahead of the generic handler so that an authentication failure
            // keeps its own type and message instead of becoming MEConexionException.
            Log.e("Fallo de autenticaci\u00f3ns");
            throw new MEFalloDeAutenticacionException(e.getMessage());
        } catch (Exception e) {
            // Any other exception raised inside the try, for example a runtime exception from the
            // client, ends as MEConexionException. The original message survives only in the log.
            Log.e("Error desconocido: " + e.getMessage());
            throw new MEConexionException();
        }
    }


    // Xetse el nombre del servicio soap segun el informe solicitado
    private static String getReportService(String tipo) {
        // An unknown name throws IllegalArgumentException, which the generic catch above turns
        // into MEConexionException.
        switch (tipo) {
            // Maps each SOAP request name back to its report name, which goes into the HTTP header
            // list alongside SOAP_KEY.
            case SOAP_DEMANDANTE_EMPLEO:
                return MEInformesService.INFORME_DEMANDANTE_EMPLEO;

            case SOAP_INFORME_PERIODOS_INSCRIPCION:
                return MEInformesService.INFORME_PERIODOS_INSCRIPCION;

            case SOAP_INFORME_INSCRIPCION_RECHAZO:
                return MEInformesService.INFORME_INSCRIPCION_RECHAZO;

            case SOAP_MOVILIDAD_GEOGRAFICA:
                return MEInformesService.INFORME_MOVILIDAD_GEOGRAFICA;

            default:
                throw new IllegalArgumentException("El servicio indicado no existe");

        }
    }


    /**
     * Reads fechaInicio, fechaFin and idioma from the map. Each value is cast to String, so a
     * value of another type throws ClassCastException here, before the request's try block. A
     * missing key leaves that property's value null.
     */
    private static String generarInformePeriodosInscripcion(Map<String, Object> parametros) throws MEDispositivoBloqueadoException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEClaveNoValidaException, MEFalloDeAutenticacionException, MEUsuarioNoValidoException {
        String fechaInicio = (String) parametros.get("fechaInicio");
        String fechaFin = (String) parametros.get("fechaFin");
        String idioma = (String) parametros.get("idioma");

        Set<PropertyInfo> props = new HashSet<>();


        PropertyInfo fi = new PropertyInfo();
        fi.setNamespace(NAMESPACE_MOBILIDADE);
        fi.setName("fechaInicio");
        fi.setValue(fechaInicio);
        props.add(fi);

        PropertyInfo ff = new PropertyInfo();
        ff.setNamespace(NAMESPACE_MOBILIDADE);
        ff.setName("fechaFin");
        ff.setValue(fechaFin);
        props.add(ff);

        PropertyInfo li = new PropertyInfo();
        li.setNamespace(NAMESPACE_MOBILIDADE);
        li.setName("idioma");
        li.setValue(idioma);
        props.add(li);

        return getReportResponse(SOAP_INFORME_PERIODOS_INSCRIPCION, props);


    }


    /**
     * Same pattern with fecha and idioma, sent as InformeDemandanteEmpleoRequest under
     * identificadorPersona.
     */
    private static String generateInformeDemandanteEmprego(Map<String, Object> parametros) throws MEDispositivoBloqueadoException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEClaveNoValidaException, MEFalloDeAutenticacionException, MEUsuarioNoValidoException {
        String fecha = (String) parametros.get("fecha");
        String idioma = (String) parametros.get("idioma");

        Set<PropertyInfo> props = new HashSet<>();


        PropertyInfo fecha_inf = new PropertyInfo();
        fecha_inf.setNamespace(NAMESPACE_MOBILIDADE);
        fecha_inf.setName("fecha");
        fecha_inf.setValue(fecha);
        props.add(fecha_inf);


        PropertyInfo lang = new PropertyInfo();
        lang.setNamespace(NAMESPACE_MOBILIDADE);
        lang.setName("idioma");
        lang.setValue(idioma);
        props.add(lang);

        return getReportResponse(SOAP_DEMANDANTE_EMPLEO, props);

    }


    /**
     * Sends year and idioma as InformeMovilidadGeograficaRequest. year is read as a String, so a
     * boxed number stored under that key would throw ClassCastException.
     */
    private static String generateInformeMobilidadeGeografica(Map<String, Object> parametros) throws MEDispositivoBloqueadoException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEClaveNoValidaException, MEFalloDeAutenticacionException, MEUsuarioNoValidoException {

        String year = (String) parametros.get("year");
        String idioma = (String) parametros.get("idioma");


        Set<PropertyInfo> props = new HashSet<>();


        PropertyInfo year_mg = new PropertyInfo();
        year_mg.setNamespace(NAMESPACE_MOBILIDADE);
        year_mg.setName("year");
        year_mg.setValue(year);
        props.add(year_mg);


        PropertyInfo lang = new PropertyInfo();
        lang.setNamespace(NAMESPACE_MOBILIDADE);
        lang.setName("idioma");
        lang.setValue(idioma);
        props.add(lang);


        return getReportResponse(SOAP_MOVILIDAD_GEOGRAFICA, props);


    }


    /**
     * Sends fechaMaxima, numeroDias and idioma as InformeInscripcionRequest, the only request
     * whose identity element is idPersonaFisica. numeroDias must also be supplied as a String, not
     * as a number.
     */
    private static String generarInformeInscripcionRechazo(Map<String, Object> parametros) throws MEDispositivoBloqueadoException, MEServiciosNoActivosException, MEConexionServiciosException, MEConexionException, MEClaveNoValidaException, MEFalloDeAutenticacionException, MEUsuarioNoValidoException {
        String fechaMaxima = (String) parametros.get("fechaMaxima");
        String numeroDias = (String) parametros.get("numeroDias");
        String idioma = (String) parametros.get("idioma");

        Set<PropertyInfo> props = new HashSet<>();

        PropertyInfo fm = new PropertyInfo();
        fm.setNamespace(NAMESPACE_MOBILIDADE);
        fm.setName("fechaMaxima");
        fm.setValue(fechaMaxima);
        props.add(fm);

        PropertyInfo nd = new PropertyInfo();
        nd.setNamespace(NAMESPACE_MOBILIDADE);
        nd.setName("numeroDias");
        nd.setValue(numeroDias);
        props.add(nd);

        PropertyInfo li = new PropertyInfo();
        li.setNamespace(NAMESPACE_MOBILIDADE);
        li.setName("idioma");
        li.setValue(idioma);
        props.add(li);


        return getReportResponse(SOAP_INFORME_INSCRIPCION_RECHAZO, props);


    }


}
